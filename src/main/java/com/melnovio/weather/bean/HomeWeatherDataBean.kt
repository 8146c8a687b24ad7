/*
 * Bundles current-hour, today and tomorrow data as one HOME-typed list item.
 */
package com.melnovio.weather.bean

data class HomeWeatherDataBean(
    var hourWeatherBean: HourWeatherBean,
    var todayWeatherBean: DayWeatherBean?,
    var tomorrowWeatherBean: DayWeatherBean?,
) : BaseWeatherBean() {

    override val itemType: Int get() = WeatherDataType.HOME.type

}
