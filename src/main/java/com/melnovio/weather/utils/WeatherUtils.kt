package com.melnovio.weather.utils

class WeatherUtils {

    companion object {

        // Whole days since the epoch
        fun getDayTimeStamp(): Int {
            // Counted in UTC, so the value changes at UTC midnight; e.g. 1,700,000,000,000 ms
            // gives 19675.
            val timeStamp = System.currentTimeMillis().div(1000 * 60 * 60 * 24)
            return timeStamp.toInt()
        }

        // Whole hours since the epoch
        fun getHourTimeStamp(): Int {
            val timeStamp = System.currentTimeMillis().div(1000 * 60 * 60)
            return timeStamp.toInt()
        }

        fun getWeatherCodeNoDay(string: String): String {
            // "n01" becomes "01"; a single-character code is returned unchanged.
            return if (string.length > 1) string.substring(1) else string
        }

        fun isNight(code: String): Boolean {
            // Case-sensitive.
            return code.startsWith("n")
        }
    }

}
