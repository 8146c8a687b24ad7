/*
 * Holds an hourly weather reading and builds display text for air quality and wind from its
 * fields.
 */
package com.melnovio.weather.bean

data class HourWeatherBean(
        var update: String = "",
        var weatherCode: String = "",
        var weatherText: String = "",
        var temperature: String = "",
        var windLevel: String = "",
        var wind: String = "",
        var airAqi: Int = 0,
        var airAqiD: String = "",
        var todayTwoHoursTips: String = "") {

    /**
     * Example: airAqi 42 and airAqiD 良 give 空气 42 良.
     */
    val airDes: String
        get() = "空气 $airAqi $airAqiD"

    val windDesc: String
        get() = "$wind $windLevel"
}
