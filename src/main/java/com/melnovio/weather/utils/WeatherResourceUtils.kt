/*
 * Maps a weather condition string to the drawable resources and Lottie animation name used to
 * display it, and maps a life-index name to a color and an icon. Each weather lookup works the
 * same way: WeatherUtils.getWeatherCodeNoDay turns the input into a two-character code, a when
 * expression matches that code by exact string equality, and WeatherUtils.isNight picks a day or
 * night variant. The functions keep no state between calls and need no setup or call order. Each
 * function has its own fallback for unmatched input: an unknown-weather icon pair, -1, an
 * unknown-weather background, an empty string, or a pair of -1 values.
 */
package com.melnovio.weather.utils

import android.graphics.Color
import com.melnovio.weather.R

/**
 * The class has no instance state. Every function lives in the companion object, so callers use
 * the class name and never construct it.
 */
class WeatherResourceUtils {
    companion object {
        /**
         * Returns a two-element array: index 0 is the large icon and index 1 is the small icon for
         * the same condition. A non-null isNightOuter overrides the WeatherUtils night check. For
         * example, a skyCon whose code is "01" with isNightOuter = false yields duoyun_day_big and
         * duoyun_day_small, even if WeatherUtils.isNight would report night.
         */
        fun getWeatherImageId(skyCon: String?, isNightOuter: Boolean? = null): IntArray {
            // A null condition returns the same pair as the else branch, before either
            // WeatherUtils helper is called, so those helpers never receive null from this
            // function.
            if (skyCon == null) {
                return intArrayOf(R.mipmap.weizhitianqi_big, R.mipmap.weizhitianqi_small)
            }
            // The Elvis operator keeps an explicit false or true from the caller. Only a null
            // argument triggers the WeatherUtils lookup, and only after skyCon is known to be
            // non-null.
            val isNight = isNightOuter ?: WeatherUtils.isNight(skyCon)
            // Keys are compared as whole strings, so a code must match exactly, including its
            // leading zero; "7" would fall to else. Several codes share one pair: "10", "11",
            // "12", "23", "24" and "25" all give the baoyu pair, and "03", "04", "05" and "19" all
            // give the leizhenyu pair.
            return when (WeatherUtils.getWeatherCodeNoDay(skyCon)) {
                "00" -> {
                    // 晴
                    if (isNight) {
                        // Only this branch and the "01" branch read isNight. Every other code
                        // returns the same pair at any time of day, so the night override has no
                        // effect on them.
                        intArrayOf(R.mipmap.qingtian_night_big, R.mipmap.qingtian_night_small)
                    } else {
                        intArrayOf(R.mipmap.qingtian_day_big, R.mipmap.qingtian_day_small)
                    }
                }
                "01" -> {
                    // 多云
                    if (isNight) {
                        // The night and day pairs are separate resources, so the large and small
                        // icons always come from the same variant.
                        intArrayOf(R.mipmap.duoyun_night_big, R.mipmap.duoyun_night_small)
                    } else {
                        intArrayOf(R.mipmap.duoyun_day_big, R.mipmap.duoyun_day_small)
                    }
                }
                "02" -> {
                    // 阴
                    intArrayOf(R.mipmap.yin_big, R.mipmap.yin_small)
                }
                "03", "04", "05" -> {
                    // 雷阵雨
                    intArrayOf(R.mipmap.leizhenyu_big, R.mipmap.leizhenyu_small)
                }
                "06" -> {
                    // 雨夹雪
                    intArrayOf(R.mipmap.yujiaxue_big, R.mipmap.yujiaxue_small)
                }
                "07" -> {
                    // 小雨
                    intArrayOf(R.mipmap.xiaoyu_big, R.mipmap.xiaoyu_small)
                }
                "08" -> {
                    // 中雨
                    intArrayOf(R.mipmap.zhongyu_big, R.mipmap.zhongyu_small)
                }
                "10", "11", "12" -> {
                    // 暴雨、大暴雨、特大暴雨
                    intArrayOf(R.mipmap.baoyu_big, R.mipmap.baoyu_small)
                }
                "13", "14" -> {
                    // 小雪
                    intArrayOf(R.mipmap.xiaoxue_big, R.mipmap.xiaoxue_small)
                }
                "15" -> {
                    // 中雪
                    intArrayOf(R.mipmap.zhongxue_big, R.mipmap.zhongxue_small)
                }
                "16" -> {
                    // 大雪
                    intArrayOf(R.mipmap.daxue_big, R.mipmap.daxue_small)
                }
                "17" -> {
                    // 暴雪
                    intArrayOf(R.mipmap.baoxue_big, R.mipmap.baoxue_small)
                }
                "18" -> {
                    // 雾
                    intArrayOf(R.mipmap.wu_big, R.mipmap.wu_small)
                }
                "19" -> {
                    // 冻雨
                    intArrayOf(R.mipmap.leizhenyu_big, R.mipmap.leizhenyu_small)
                }
                "20" -> {
                    // 沙尘暴
                    intArrayOf(R.mipmap.shachen_big, R.mipmap.shachen_small)
                }
                "21" -> {
                    // 中雨
                    intArrayOf(R.mipmap.zhongyu_big, R.mipmap.zhongyu_small)
                }
                "09", "22" -> {
                    // 大雨
                    intArrayOf(R.mipmap.dayu_big, R.mipmap.dayu_small)
                }
                "23", "24", "25" -> {
                    // 暴雨
                    intArrayOf(R.mipmap.baoyu_big, R.mipmap.baoyu_small)
                }
                "26" -> {
                    // 中雪
                    intArrayOf(R.mipmap.zhongxue_big, R.mipmap.zhongxue_small)
                }
                "27" -> {
                    // 大雪
                    intArrayOf(R.mipmap.daxue_big, R.mipmap.daxue_small)
                }
                "28" -> {
                    // 暴雪
                    intArrayOf(R.mipmap.baoxue_big, R.mipmap.baoxue_small)
                }
                "29" -> {
                    // 浮尘
                    intArrayOf(R.mipmap.fuchen_big, R.mipmap.fuchen_small)
                }
                "30", "31" -> {
                    // 强沙尘暴、沙尘
                    intArrayOf(R.mipmap.shachen_big, R.mipmap.shachen_small)
                }
                "32" -> {
                    // 重度霾
                    intArrayOf(R.mipmap.zhongdumai_big, R.mipmap.zhongdumai_small)
                }
                else -> {
                    // Codes outside the listed set, such as "33", land here and reuse the pair
                    // that null input returns, so the array always holds two usable ids.
                    intArrayOf(R.mipmap.weizhitianqi_big, R.mipmap.weizhitianqi_small)
                }
            }
        }

        /**
         * Returns one background resource id for the condition. Unlike getWeatherImageId, it
         * requires a non-null skyCon and has no night override. Codes that match no branch return
         * -1 instead of a resource, so a caller must check for -1 before handing the value to
         * anything that loads a resource.
         */
        fun getWeatherBg(skyCon: String): Int {
            // isNight is computed for every call, but only the "00" and "01" branches use it.
            val isNight = WeatherUtils.isNight(skyCon)
            // Many codes collapse onto the same background. "03", "07" through "12", "19" and "21"
            // through "25" all return jike_light_rain_day_back, while "04" and "05" get
            // jk_thunder_shower_back. "13" to "17" and "26" to "28" all return
            // jike_light_snow_day_back.
            return when (WeatherUtils.getWeatherCodeNoDay(skyCon)) {
                "00" -> {
                    // 晴
                    if (isNight) {
                        // Day and night differ only here and in "01". The "01" day case reuses the
                        // "00" day background, jike_sunny_day_back.
                        R.mipmap.jike_sunny_night_back
                    } else {
                        R.mipmap.jike_sunny_day_back
                    }
                }
                "01" -> {
                    // 多云
                    if (isNight) {
                        R.mipmap.jike_partly_cloudy_night_back
                    } else {
                        R.mipmap.jike_sunny_day_back
                    }
                }
                "02" -> {
                    // 阴
                    R.mipmap.jk_yin_night_back
                }
                "03" -> {
                    // 阵雨
                    R.mipmap.jike_light_rain_day_back
                }
                "04", "05" -> {
                    // 雷阵雨、雷阵雨伴有冰雹
                    R.mipmap.jk_thunder_shower_back
                }
                "06" -> {
                    // 雨夹雪
                    R.mipmap.jk_comm_sleet_day_back
                }
                "07" -> {
                    // 小雨
                    R.mipmap.jike_light_rain_day_back
                }
                "08" -> {
                    // 中雨
                    R.mipmap.jike_light_rain_day_back
                }
                "09" -> {
                    // 大雨
                    R.mipmap.jike_light_rain_day_back
                }
                "10", "11", "12" -> {
                    // 暴雨、大暴雨、特大暴雨
                    R.mipmap.jike_light_rain_day_back
                }
                "13", "14" -> {
                    //小雪
                    R.mipmap.jike_light_snow_day_back
                }
                "15" -> {
                    //中雪
                    R.mipmap.jike_light_snow_day_back
                }
                "16" -> {
                    //大雪
                    R.mipmap.jike_light_snow_day_back
                }
                "17" -> {
                    //暴雪
                    R.mipmap.jike_light_snow_day_back
                }
                "18" -> {
                    // 雾
                    R.mipmap.jk_fog_day_back
                }
                "19" -> {
                    // 冻雨
                    R.mipmap.jike_light_rain_day_back
                }
                "20" -> {
                    // 沙尘暴
                    R.mipmap.jike_light_haze_day_back
                }
                "21" -> {
                    //中雨
                    R.mipmap.jike_light_rain_day_back
                }
                "22" -> {
                    //大雨
                    R.mipmap.jike_light_rain_day_back
                }
                "23" -> {
                    //暴雨
                    R.mipmap.jike_light_rain_day_back
                }
                "24", "25" -> {
                    //大暴雨、特大暴雨
                    R.mipmap.jike_light_rain_day_back
                }
                "26" -> {
                    //中雪
                    R.mipmap.jike_light_snow_day_back
                }
                "27" -> {
                    //大雪
                    R.mipmap.jike_light_snow_day_back
                }
                "28" -> {
                    //暴雪
                    R.mipmap.jike_light_snow_day_back
                }
                "29" -> {
                    //浮尘
                    R.mipmap.jike_light_haze_day_back
                }
                "30", "31", "32" -> {
                    //强沙尘暴、沙尘暴、扬沙
                    R.mipmap.jike_light_haze_day_back
                }
                else -> {
                    -1
                }
            }
        }

        /**
         * 获取第二个背景
         */
        fun getSecondBg(skyCon: String): Int {
            // Unlike getWeatherBg, the else branch here returns jk_weather_unknow. So every input,
            // matched or not, yields a real resource id and no -1 check is needed.
            val isNight = WeatherUtils.isNight(skyCon)
            // The groupings differ from getWeatherBg. "13", "14" and "15" share
            // jk_low_moderate_snow_day, while "16", "17" and "26" to "28" share
            // jk_low_heavy_snow_day. "09", "10" to "12", "19" and "22" to "25" all map to
            // jk_low_storm_rain_day.
            return when (WeatherUtils.getWeatherCodeNoDay(skyCon)) {
                "00" -> {//晴空
                    if (isNight) {
                        // As in the other lookups, only "00" and "01" have night variants. All
                        // other matched branches return the _day resources.
                        R.mipmap.jk_low_clear_night
                    } else {
                        R.mipmap.jk_low_clear_day
                    }
                }
                "01" -> {//多云
                    if (isNight) {
                        R.mipmap.jk_low_partly_cloudy_night
                    } else {
                        R.mipmap.jk_low_partly_cloudy_day
                    }
                }
                "02" -> {//阴
                    R.mipmap.jk_low_yin_day
                }
                "03" -> {//阵雨
                    R.mipmap.jk_low_moderate_rain_day
                }
                "04", "05" -> {//雷阵雨、雷阵雨伴有冰雹
                    R.mipmap.jk_low_thunder_shower_day
                }
                "06" -> {// 雨夹雪
                    R.mipmap.jk_low_sleet_day
                }
                "07" -> {//小雨
                    R.mipmap.jk_low_moderate_rain_day
                }
                "08" -> {//中雨
                    R.mipmap.jk_low_moderate_rain_day
                }
                "09" -> {//大雨
                    R.mipmap.jk_low_storm_rain_day
                }
                "10", "11", "12" -> {//暴雨、大暴雨、特大暴雨
                    R.mipmap.jk_low_storm_rain_day
                }
                "13", "14", "15" -> {//小雪、中雪
                    R.mipmap.jk_low_moderate_snow_day
                }
                "16", "17" -> {//大雪、暴雪
                    R.mipmap.jk_low_heavy_snow_day
                }
                "18" -> {//雾
                    R.mipmap.jk_low_fog_day
                }
                "19" -> {//冻雨
                    R.mipmap.jk_low_storm_rain_day
                }
                "20" -> {//沙尘暴
                    R.mipmap.jk_low_moderate_haze_day
                }
                "21" -> { //中雨
                    R.mipmap.jk_low_moderate_rain_day
                }
                "22", "23", "24", "25" -> { //大雨、暴雨、大暴雨
                    R.mipmap.jk_low_storm_rain_day
                }
                "26", "27", "28" -> { //中雪、大雪、暴雪
                    R.mipmap.jk_low_heavy_snow_day
                }
                "29" -> { //浮尘
                    R.mipmap.jk_low_moderate_haze_day
                }
                "30", "31", "32" -> { //强沙尘暴、沙尘暴、扬沙
                    R.mipmap.jk_low_moderate_haze_day
                }
                else -> {
                    R.mipmap.jk_weather_unknow
                }
            }
        }


        /**
         * 获取lottie动画
         */
        fun getAnim(skyCon: String): String {
            // Returns an animation name string rather than a resource id. The names follow a
            // condition_day or condition_night pattern, such as "clear_night" or
            // "partly_cloudy_day".
            val isNight = WeatherUtils.isNight(skyCon)
            // The branches are not in numeric order, with "20", "29", "19" and "08" coming after
            // later codes. Each key appears in exactly one branch, so the order changes no result.
            // For example, "08", "09" through "12", "21" and "22" through "25" all return
            // "heavy_rain_day". Codes that match no branch return an empty string, which differs
            // from every named animation.
            return when (WeatherUtils.getWeatherCodeNoDay(skyCon)) {
                "00" -> {//晴空
                    if (isNight) {
                        "clear_night"
                    } else {
                        "clear_day"
                    }
                }
                "01" -> {//多云
                    if (isNight) {
                        "partly_cloudy_night"
                    } else {
                        "partly_cloudy_day"
                    }
                }
                "02" -> {//阴
                    "cloudy_day"
                }
                "03", "04", "05" -> {//雷阵雨、雷阵雨伴有冰雹
                    "thunder_shower_day"
                }
                "06" -> {// 雨夹雪
                    "sleet_day"
                }
                "07" -> {//小雨
                    "light_rain_day"
                }
                "09" -> {//大雨
                    "heavy_rain_day"
                }
                "10", "11", "12" -> {//暴雨、大暴雨、特大暴雨
                    "heavy_rain_day"
                }
                "13", "14" -> {//小雪
                    "light_snow_day"
                }
                "15", "16", "17" -> {//中雪、大雪、暴雪
                    "heavy_snow_day"
                }
                "18" -> {//雾
                    "fog_day"
                }
                "20", "30", "31", "32" -> {//沙尘暴
                    "light_haze_day"
                }
                "29" -> { //浮尘
                    "light_haze_day"
                }
                "19" -> {//冻雨
                    "light_rain_day"
                }
                "08", "21" -> { //中雨
                    "heavy_rain_day"
                }
                "22", "23", "24", "25" -> { //大雨、暴雨、大暴雨
                    "heavy_rain_day"
                }
                "26", "27", "28" -> { //中雪、大雪、暴雪
                    "heavy_snow_day"
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * 生活指数图标
         * @param str String 生活指数名称
         * @return first为颜色，second为图标资源
         */
        fun getLifeConditionRes(str: String): Pair<Int, Int> {
            // Matches the life-index name exactly. The input must be spelled as in the branches,
            // including the Chinese labels and the literal "PM2.5"; any difference in case,
            // spacing or width falls to else.
            return when (str) {
                "感冒" -> {
                    // Color.parseColor reads a "#RRGGBB" string and returns an ARGB int with full
                    // alpha. For example, "#FF9F5D" becomes 0xFFFF9F5D, which is negative as a
                    // Kotlin Int.
                    Pair(Color.parseColor("#FF9F5D"), R.mipmap.life_cold)
                }
                "洗车" -> {
                    Pair(Color.parseColor("#74CBFE"), R.mipmap.life_car)
                }
                "运动" -> {
                    Pair(Color.parseColor("#7BFF85"), R.mipmap.life_run)
                }
                "过敏" -> {
                    Pair(Color.parseColor("#F67785"), R.mipmap.life_allergy)
                }
                "PM2.5" -> {
                    Pair(Color.parseColor("#4E4CA1"), R.mipmap.life_pollute)
                }
                "紫外线强度" -> {
                    Pair(Color.parseColor("#D676FF"), R.mipmap.life_sun)
                }
                else -> {
                    // Both halves are -1 when nothing matches. As an ARGB color, -1 equals
                    // 0xFFFFFFFF, which is opaque white, so the color cannot show a miss. Only the
                    // icon half, where -1 is never a resource id, tells a no-match apart.
                    Pair(-1, -1)
                }
            }
        }
    }
}
