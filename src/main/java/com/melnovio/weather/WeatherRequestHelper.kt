/*
 * Fetches weather for a longitude and latitude over HTTP and turns the JSON reply into an ordered
 * list of display beans. requestWeather drives the flow: it parses the body once, requires the
 * observe block through fetchCurrentHourWeather, and then builds the daily, hourly and life-index
 * lists from the same root object with the other fetch methods. The home bean always comes first,
 * followed by the hourly, 15-day and life beans, each added only when its list is non-empty. An
 * empty body, a missing observe block or a request failure gives the callback null instead of a
 * list.
 */
package com.melnovio.weather

import com.obtarix.lib.common.ext.checkNotNull
import com.obtarix.lib.common.ext.safeToJson
import com.obtarix.lib.common.utils.AppTimeUtils
import com.obtarix.lib.net.HttpRequestManager
import com.obtarix.lib.net.RequestCallback
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.Day15WeatherDataBean
import com.melnovio.weather.bean.DayWeatherBean
import com.melnovio.weather.bean.HomeWeatherDataBean
import com.melnovio.weather.bean.Hour24WeatherDataBean
import com.melnovio.weather.bean.HourWeatherBean
import com.melnovio.weather.bean.LifeConditionBean
import com.melnovio.weather.bean.LifeConditionDataBean
import com.melnovio.weather.utils.WeatherUtils
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class WeatherRequestHelper {
    /**
     * The callback receives either null or a list whose first element is a HomeWeatherDataBean;
     * when the callback itself is null, the result is dropped.
     */
    fun requestWeather(lng: String, lat: String, callback: ((ArrayList<BaseWeatherBean>?) -> Unit)?) {
        // Coordinates are appended as the lng and lat query parameters, as given.
        val weatherUrl = weather_url + "?" + "lng=$lng&lat=$lat"
        HttpRequestManager.commonGetRequest(
            weatherUrl,
            object : RequestCallback {
                override fun onSuccess(result: String?) {
                    if (result.isNullOrEmpty()) {
                        callback?.invoke(null)
                        return
                    }
                    val rootObject = result.safeToJson()
                    val hourWeatherBean = fetchCurrentHourWeather(rootObject)
                    // Without the observe block there is nothing to build the home bean from, so
                    // the whole result is null even when daily data is present.
                    if (hourWeatherBean == null) {
                        callback?.invoke(null)
                        return
                    }
                    val arrayList = ArrayList<BaseWeatherBean>()
                    val dayWeatherList = fetch15DaysWeather(rootObject)
                    // Index 1 is used as today and index 2 as tomorrow because the daily loop
                    // starts at offset -1, so when no day is skipped, index 0 is yesterday. Both
                    // lookups require a size above 2, so with exactly 2 entries both values are
                    // null.
                    val todayData = if (dayWeatherList.size > 2) dayWeatherList[1] else null
                    val dayHour24List = fetch24HourWeather(rootObject)
                    // Inserted at position 0 so the home bean leads the list that the later adds
                    // extend.
                    arrayList.add(
                        0, HomeWeatherDataBean(
                            hourWeatherBean, todayData,
                            if (dayWeatherList.size > 2) dayWeatherList[2] else null
                        )
                    )
                    if (dayHour24List.isNotEmpty()) {
                        // Sunrise and sunset come from the same list entry as todayData.
                        arrayList.add(
                            Hour24WeatherDataBean(
                                dayHour24List,
                                todayData?.sunRise,
                                todayData?.sunSet
                            )
                        )
                    }
                    if (dayWeatherList.isNotEmpty()) {
                        arrayList.add(Day15WeatherDataBean(dayWeatherList))
                    }
                    val lifeList = fetchLifeConditions(rootObject)
                    if (lifeList.isNotEmpty()) {
                        arrayList.add(LifeConditionDataBean(lifeList))
                    }
                    callback?.invoke(arrayList)
                }

                // The error message is discarded, so the caller sees a failure the same way as an
                // unusable reply.
                override fun onFailure(errorMsg: String?) {
                    callback?.invoke(null)
                }
            }
        )
    }

    /**
     * Reads the life-index list from the daily entry keyed by the current day stamp. It returns an
     * empty list when daily, that entry, its index object or a non-empty list is missing.
     */
    fun fetchLifeConditions(jsonObject: JSONObject): ArrayList<LifeConditionBean> {
        val conditionBeanList = ArrayList<LifeConditionBean>(15)
        val dailyJsonObject = jsonObject.optJSONObject("daily") ?: return conditionBeanList

        val lifeJsonObject = dailyJsonObject.optJSONObject(WeatherUtils.getDayTimeStamp().toString())
        val indexJSONObject = lifeJsonObject?.optJSONObject("index") ?: return conditionBeanList
        val listJSONArray = indexJSONObject.optJSONArray("list")?.takeIf { it.length() > 0 } ?: return conditionBeanList
        for (i in 0 until listJSONArray.length()) {
            val lifeJsonObj = listJSONArray.optJSONObject(i) ?: continue
            // A fixed suffix is stripped from each name, and one specific name is shown as PM2.5.
            // Entries whose name or level fails checkNotNull are skipped.
            val lifeName = lifeJsonObj.optString("name").takeIf { it.checkNotNull() }
                ?.replace("指数", "")?.let {
                    if (it == "空气污染扩散条件") "PM2.5" else it
                }
            val level = lifeJsonObj.optString("level").takeIf { it.checkNotNull() }
            if (lifeName == null || level == null) continue
            conditionBeanList.add(LifeConditionBean(lifeName, level))
        }
        return conditionBeanList
    }

    /**
     * Looks up keys for offsets -1 through 13 from the day stamp, so the list holds at most 15
     * days. Missing keys are skipped, which shifts positions: if the -1 entry is absent, today
     * sits at index 0.
     */
    fun fetch15DaysWeather(jsonObject: JSONObject): ArrayList<DayWeatherBean> {
        val dayWeatherList = ArrayList<DayWeatherBean>(15)
        val dailyJsonObject = jsonObject.optJSONObject("daily") ?: return dayWeatherList
        val dayTimeStamp = WeatherUtils.getDayTimeStamp()
        for (i in -1..13) {
            val dayWeatherJsonObject =
                dailyJsonObject.optJSONObject((dayTimeStamp + i).toString())
                    ?: continue
            // A missing date or weekday falls back to that of this entry's own day.
            val dayDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, i) }.time
            val currDay = dayWeatherJsonObject.optString("shortday").takeIf { it.checkNotNull() }
                ?: AppTimeUtils.getMmDd3ByDate(dayDate)
            val currWeek = dayWeatherJsonObject.optString("dayofweek").takeIf { it.checkNotNull() }
                ?: AppTimeUtils.week_referred(dayDate)
            val temperature = getArrayOfWeather("temperature", dayWeatherJsonObject)
            val weatherCode = getArrayOfWeather("weather", dayWeatherJsonObject)
            val weatherDescription = getArrayOfWeather("weatherDescription", dayWeatherJsonObject)
            val windLevel = getArrayOfWeather("windlevel", dayWeatherJsonObject)
            val windDirection = getArrayOfWeather("wind", dayWeatherJsonObject)
            // The AQI defaults to 0 and the AQI text to empty when there is no air object; the sun
            // times default to empty in the same way.
            val airAQI = dayWeatherJsonObject.optJSONObject("air")?.optInt("aqi") ?: 0
            val airAQID = dayWeatherJsonObject.optJSONObject("air")?.optString("aqid") ?: ""
            val sunRiseTime = dayWeatherJsonObject.optJSONObject("sun")?.optString("rise") ?: ""
            val sunSetTime = dayWeatherJsonObject.optJSONObject("sun")?.optString("set") ?: ""
            dayWeatherList.add(
                DayWeatherBean(
                    currWeek,
                    currDay,
                    temperature,
                    weatherCode,
                    weatherDescription,
                    windLevel,
                    windDirection,
                    airAQI,
                    airAQID,
                    sunRiseTime,
                    sunSetTime
                )
            )
        }
        return dayWeatherList
    }

    /**
     * Returns a two-element array only when the JSON array has exactly two items. Any other length
     * or a missing key gives null rather than a partial array.
     */
    private fun getArrayOfWeather(key: String, jsonObject: JSONObject): Array<String?>? {
        val jsonArray = jsonObject.optJSONArray(key)
        if (jsonArray?.takeIf { it.length() == 2 } != null) {
            return arrayOf<String?>(jsonArray.getString(0), jsonArray.getString(1))
        }
        return null
    }

    /**
     * Looks up keys for offsets -1 through 23 from the hour stamp, so the list holds at most 25
     * entries, and skips hours that are missing. Absent string fields come through as optString's
     * empty string.
     */
    fun fetch24HourWeather(jsonObject: JSONObject): ArrayList<HourWeatherBean> {
        val hourWeatherList = ArrayList<HourWeatherBean>(25)
        val hourJsonObject = jsonObject.optJSONObject("hourly") ?: return hourWeatherList
        val hourTimeStamp = WeatherUtils.getHourTimeStamp()
        for (i in -1..23) {
            val hourWeatherJsonObject =
                hourJsonObject.optJSONObject((hourTimeStamp + i).toString()) ?: continue
            val hour = hourWeatherJsonObject.optString("hour")
                ?: AppTimeUtils.getHhMmByDate(Date())
            val weatherCode = hourWeatherJsonObject.optString("weatherCode")
            val weatherCodeText = hourWeatherJsonObject.optString("weatherText")
            val temperature = hourWeatherJsonObject.optString("temperature")
            val windLevel = hourWeatherJsonObject.optString("windlevel")
            val windDirection = hourWeatherJsonObject.optString("wind")
            val airAQI = hourWeatherJsonObject.optJSONObject("air")?.optInt("aqi") ?: 0
            val airAQID = hourWeatherJsonObject.optJSONObject("air")?.optString("aqid") ?: ""
            hourWeatherList.add(
                HourWeatherBean(
                    hour,
                    weatherCode,
                    weatherCodeText,
                    temperature,
                    windLevel,
                    windDirection,
                    airAQI,
                    airAQID
                )
            )
        }
        return hourWeatherList
    }

    /**
     * Builds the current-conditions bean from the observe block. When the update time is blank, it
     * falls back to the current time formatted by getHhMmByDate.
     */
    fun fetchCurrentHourWeather(jsonObject: JSONObject): HourWeatherBean? {
        val jsonObjectObserve = jsonObject.optJSONObject("observe")
            ?: return null
        val updateTime = jsonObjectObserve.optString("update")
            .takeIf { it.checkNotNull() } ?: AppTimeUtils.getHhMmByDate(Date())
        val weatherCode = jsonObjectObserve.optString("weatherCode")
        val weatherCodeText = jsonObjectObserve.optString("weatherText")
        val temperature = jsonObjectObserve.optString("temperature")
        val windLevel = jsonObjectObserve.optString("windlevel")
        val windDirection = jsonObjectObserve.optString("wind")
        val airAQI = jsonObjectObserve.optJSONObject("air")?.optInt("aqi") ?: 0
        val airAQID = jsonObjectObserve.optJSONObject("air")?.optString("aqid") ?: ""
        val hourWeatherBean = HourWeatherBean(
            updateTime,
            weatherCode,
            weatherCodeText,
            temperature,
            windLevel,
            windDirection,
            airAQI,
            airAQID
        )
        // The precipitation message is read from the root object, not from observe. It becomes
        // todayTwoHoursTips and is empty when absent or when it fails checkNotNull.
        val tempContent = jsonObject.optJSONObject("precipitation")
            ?.optString("msg")?.takeIf { it.checkNotNull() } ?: ""
        hourWeatherBean.todayTwoHoursTips = tempContent
        return hourWeatherBean
    }

    companion object {
        /**
         * Base endpoint to which requestWeather appends the coordinate query.
         */
        private const val weather_url = "https://mpv2.weather.com.cn/v2/"
    }
}
