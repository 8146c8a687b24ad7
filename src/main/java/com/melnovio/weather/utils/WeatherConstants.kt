/*
 * Holds two string keys, for the last location and the selected position, and the weather
 * condition codes as two-digit strings from "00" to "32".
 */
package com.melnovio.weather.utils

const val KEY_LAST_LOCATION = "key_last_location"

const val KEY_SELECT_POSITION = "key_select_position"

/**
 * Codes are strings with leading zeros, so compare them with string equality; "3" and "03" are
 * different values.
 */
const val CLEAR = "00"
const val PARTLY_CLOUDY = "01"
const val CLOUDY = "02"
const val SHOWER = "03"
const val THUNDER_SHOWER = "04"
const val THUNDER_SHOWER_SNOW = "05"
const val SLEET = "06"
const val LIGHT_RAIN = "07"
const val MODERATE_RAIN = "08"
const val HEAVY_RAIN = "09"
const val STORM_RAIN = "10"
const val HEAVY_STORM_RAIN = "11"
const val HEAVY_STORM_BIG_RAIN = "12"
const val PARTLY_SNOW = "13"
const val LIGHT_SNOW = "14"
const val MODERATE_SNOW = "15"
const val HEAVY_SNOW = "16"
const val STORM_SNOW = "17"
const val FOG = "18"
const val ICE_RAIN = "19"
const val SAND = "20"
/**
 * Codes 21 to 28 name a shift between two intensities, such as light to moderate rain.
 */
const val RAIN_LIGHT_TO_MODERATE = "21"
const val RAIN_MODERATE_TO_HEAVY = "22"
const val RAIN_HEAVY_TO_STORM = "23"
const val RAIN_STORM_TO_HEAVY_STORM = "24"
const val RAIN_HEAVY_STORM_TO_HEAVY_STORM_BIG = "25"
const val RAIN_TO_MODERATE_SNOW = "26"
const val MODERATE_SNOW_TO_HEAVY_SNOW = "27"
const val HEAVY_SNOW_TO_STORM_SNOW = "28"
const val DUST = "29"
const val SAND_SMALL = "30"
const val SAND_STORM = "31"
const val HEAVY_HAZE = "32"
