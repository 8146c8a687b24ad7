/*
 * Bundles hourly forecasts with sunrise and sunset text as one HOUR24-typed item.
 */
package com.melnovio.weather.bean

data class Hour24WeatherDataBean(
    var list: ArrayList<HourWeatherBean>,
    var sunRise: String?,
    var sunSet: String?,

    ) : BaseWeatherBean() {

    override val itemType: Int get() = WeatherDataType.HOUR24.type

}
