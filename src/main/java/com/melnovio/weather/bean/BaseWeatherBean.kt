/*
 * Abstract list-item base; subclasses return a WeatherDataType code as their MultiItemEntity
 * itemType.
 */
package com.melnovio.weather.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseWeatherBean : MultiItemEntity {
    enum class WeatherDataType(val type: Int) {
        HOME(1),
        HOUR24(2),
        DAY15(3),
        LIFE(4),
        AD(5)
    }
}
