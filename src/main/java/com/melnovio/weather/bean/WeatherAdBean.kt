/*
 * A BaseWeatherBean item carrying no data, reporting only the AD type.
 */
package com.melnovio.weather.bean

class WeatherAdBean : BaseWeatherBean() {
    override val itemType: Int get() = BaseWeatherBean.WeatherDataType.AD.type
}
