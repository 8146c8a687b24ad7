/*
 * Loads a bundled city list from the app's assets into the citydb table through LitePal, then
 * answers lookups against that table. Each query builds raw SQL, runs it with LitePal.findBySQL
 * and turns every cursor row into a CityDb through parseCursor. The `use` call on the cursor
 * closes it once it is read. The queries find only rows that the import has already saved.
 */
package com.melnovio.weather.city

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.manager.ThreadManager
import com.melnovio.weather.city.bean.CityDb
import android.database.Cursor
import java.io.InputStreamReader
import org.litepal.LitePal

object WeatherDbUtils {

    /**
     * These names must equal the column names LitePal derives from CityDb's fields, since both the
     * SQL and parseCursor look columns up by them.
     */
    const val PROVINCE_COLUMN = "province"
    private const val CITY_COLUMN = "city"
    private const val COUNTY_COLUMN = "county"
    private const val LONGITUDE_COLUMN = "longitude"
    private const val LATITUDE_COLUMN = "latitude"

    /**
     * Returns at once; parsing and saving run on ThreadManager. If city.json is absent or parses
     * to null, nothing is saved.
     */
    fun insertCityToDb() {
        ThreadManager.execute {
            val assets = AppUtils.getContext().assets
            // list("") lists the asset root. Only when city.json is there is it opened; otherwise
            // reader is null and every later step is skipped.
            val reader = assets?.list("")?.let {
                if (it.contains("city.json")) {
                    InputStreamReader(AppUtils.getContext().assets.open("city.json"))
                } else {
                    null
                }
            }
            val listType = object : TypeToken<ArrayList<CityDb>>() {}.type
            // The TypeToken keeps the element type, so Gson builds CityDb objects. `use` closes
            // the JsonReader, and with it the asset stream, after parsing.
            val cityList = reader?.let { JsonReader(it) }?.use { Gson().fromJson<ArrayList<CityDb>>(it, listType) }
            cityList?.let { LitePal.saveAll(it) }
        }
    }

    /**
     * 模糊查询相关 只需对county city province 这三项进行查询
     */
    fun queryAddressByInput(input: String): ArrayList<CityDb> {
        val sql = "SELECT * from citydb where ($PROVINCE_COLUMN LIKE ? OR $CITY_COLUMN LIKE ? OR $COUNTY_COLUMN LIKE ? )"
        // The same pattern fills all three placeholders, so a row matches if any column contains
        // the input; "an" becomes "%an%". Any % or _ inside the input also acts as a LIKE
        // wildcard.
        val pattern = "%$input%"
        val list = mutableListOf<CityDb>()
        LitePal.findBySQL(sql, pattern, pattern, pattern).use {
            while (it.moveToNext()) {
                val cityDb = parseCursor(it)
                list.add(cityDb)
            }
        }
        return ArrayList(list)
    }

    /**
     * Province, city and county are always read. getColumnIndex gives -1 for columns that were not
     * selected, so coordinates are set only when present and otherwise stay at 0.0.
     */
    private fun parseCursor(cursor: Cursor): CityDb {
        val child = CityDb()
        val provinceIndex = cursor.getColumnIndex(PROVINCE_COLUMN)
        val provinceName = cursor.getString(provinceIndex)
        child.province = provinceName
        val cityIndex = cursor.getColumnIndex(CITY_COLUMN)
        val cityName = cursor.getString(cityIndex)
        child.city = cityName
        val countyIndex = cursor.getColumnIndex(COUNTY_COLUMN)
        val countyName = cursor.getString(countyIndex)
        child.county = countyName
        val longitudeIndex = cursor.getColumnIndex(LONGITUDE_COLUMN)
        if (longitudeIndex >= 0) {
            child.longitude = cursor.getDouble(longitudeIndex)
        }
        val latitudeIndex = cursor.getColumnIndex(LATITUDE_COLUMN)
        if (latitudeIndex >= 0) {
            child.latitude = cursor.getDouble(latitudeIndex)
        }
        return child
    }

    fun queryCity(province: String): ArrayList<CityDb> {
        // One row per city (county left empty, so the picker shows the city). Coordinates are not
        // selected here, so every result has longitude and latitude of 0.0.
        val query = queryWhere(arrayOf("'' AS $COUNTY_COLUMN", CITY_COLUMN, PROVINCE_COLUMN), " where $PROVINCE_COLUMN = ?", province)
        query ?: return ArrayList()
        val list = mutableListOf<CityDb>()
        query.use { cursor ->
            while (cursor.moveToNext()) {
                val child = parseCursor(cursor)
                list.add(child)
            }
        }
        return ArrayList(list)
    }

    /**
     * Lists the distinct county rows, with coordinates, for an exact city name.
     */
    fun nextStep(city: String): ArrayList<CityDb> {
        val query = queryWhere(arrayOf(COUNTY_COLUMN, CITY_COLUMN, PROVINCE_COLUMN, LONGITUDE_COLUMN, LATITUDE_COLUMN), "where $CITY_COLUMN = ?", city)
        query ?: return ArrayList()
        val list = mutableListOf<CityDb>()
        query.use {
            while (it.moveToNext()) {
                val cityDb = parseCursor(it)
                list.add(cityDb)
            }
        }
        return ArrayList(list)
    }

    /**
     * `where` is pasted in verbatim with no bound arguments, so the caller writes the whole
     * clause, including the keyword. The default selects every distinct row. The caller must close
     * the returned cursor.
     */
    fun query(columns: Array<String>, where: String = ""): Cursor? {
        val sql = "SELECT distinct ${columns.joinToString()} from citydb $where"
        return LitePal.findBySQL(sql)
    }

    private fun queryWhere(columns: Array<String>, where: String, vararg args: String): Cursor? {
        // DISTINCT collapses equal rows. In queryCity, a city with three counties gives three
        // table rows that are identical once county is replaced by '', so it yields one row.
        val sql = "SELECT distinct ${columns.joinToString()} from citydb $where"
        return LitePal.findBySQL(sql, *args)
    }
}
