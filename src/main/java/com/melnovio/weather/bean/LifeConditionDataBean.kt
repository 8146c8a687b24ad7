/*
 * Wraps LifeConditionBean entries as one BaseWeatherBean item reporting the LIFE item type.
 */
package com.melnovio.weather.bean

import java.util.ArrayList

data class LifeConditionDataBean(var list: ArrayList<LifeConditionBean> = arrayListOf()): BaseWeatherBean(){
    override val itemType: Int get() = BaseWeatherBean.WeatherDataType.LIFE.type
}
