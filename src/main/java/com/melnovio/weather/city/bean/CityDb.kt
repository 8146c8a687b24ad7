/*
 * LitePal model for one citydb row. Its field names become the columns that WeatherDbUtils queries
 * by name.
 */
package com.melnovio.weather.city.bean

import com.obtarix.lib.common.ext.checkNotNull
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class CityDb : LitePalSupport() {
    @Column(unique = true)
    var id: Long = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var province: String = ""
    var city: String = ""
    var county: String = ""
    var pinyin: String = ""

    /**
     * Picks the first of county, city and province that passes checkNotNull, else "". queryCity
     * leaves county empty so that this falls through to the city.
     */
    fun findShowStr(): String {
        return when {
            county.checkNotNull() -> county
            city.checkNotNull() -> city
            province.checkNotNull() -> province
            else -> ""
        }
    }

    override fun toString(): String {
        return "province=$province,city=$city,country=$county"
    }
}
