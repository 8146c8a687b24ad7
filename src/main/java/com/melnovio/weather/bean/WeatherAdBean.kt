package com.melnovio.weather.bean

/**
 * Holds no fields; only its AD item type distinguishes it.
 */
class WeatherAdBean : BaseWeatherBean() {
    override fun getItemType(): Int = BaseWeatherBean.WeatherDataType.AD.type
}
