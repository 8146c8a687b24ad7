/*
 * One named entry with a level and an image id, default -1.
 */
package com.melnovio.weather.bean

data class LifeConditionBean(var name:String = "", var level: String = "", var imgId:Int = -1){

}
