/*
 * Wraps a list of days as a single DAY15-typed list item.
 */
package com.melnovio.weather.bean

data class Day15WeatherDataBean(var list: ArrayList<DayWeatherBean>) : BaseWeatherBean() {

    override val itemType: Int get() = WeatherDataType.DAY15.type

}
