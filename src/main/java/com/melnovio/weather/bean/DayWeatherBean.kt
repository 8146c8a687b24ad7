/*
 * Holds one day's forecast in two-slot arrays per field and renders weather and temperature text
 * from them; equality rests on shortDay alone.
 */
package com.melnovio.weather.bean

data class DayWeatherBean(
    var dayofweek: String = "",
    var shortDay: String = "", //时间

    var temperature: Array<String?>? = arrayOfNulls(2), //温度
    var weather: Array<String?>? = arrayOfNulls(2), //天气
    var weatherDescription: Array<String?>? = arrayOfNulls(2), //天气描述
    var windLevel: Array<String?>? = arrayOfNulls(2), //风级
    var wind: Array<String?>? = arrayOfNulls(2), //风

    //空气质量
    var airAqi: Int = 0, //30
    var airAqiD: String = "", //很差

    //日出日落
    var sunRise: String = "", //05:14
    var sunSet: String = "" //18:42
) {
    /**
     * One entry is returned as is; for two, equal entries collapse to one, else they are joined
     * with 转, e.g. 晴 and 多云 give 晴转多云; null or other sizes give null.
     */
    fun getWeatherDesc(): String? {
        return if (weatherDescription?.size == 1) {
            weatherDescription!![0]
        } else if (weatherDescription?.size == 2) {
            if (weatherDescription!![0] == weatherDescription!![1])  weatherDescription!![0]
            else "${weatherDescription?.get(0)}转${weatherDescription?.get(1)}"
        } else {
            null
        }
    }

    /**
     * One entry gives e.g. 25°, two give 18~25° with one trailing degree sign; null or other sizes
     * give null.
     */
    fun getTemplateDesc(): String? {
        return if (temperature?.size == 1) {
            "${temperature!![0]}°"
        } else if (temperature?.size == 2) {
            "${temperature?.get(0)}~${temperature?.get(1)}°"
        } else {
            null
        }
    }

    // Two days are considered equal when their shortDay matches
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DayWeatherBean

        if (shortDay != other.shortDay) return false

        return true
    }

    /**
     * Hashes shortDay only, consistent with equals, so hash sets keep one bean per day.
     */
    override fun hashCode(): Int {
        return shortDay.hashCode()
    }
}
