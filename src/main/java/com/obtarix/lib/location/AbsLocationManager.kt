/*
 * Holds the last known province, city, district, latitude and longitude for the location
 * providers, exposes them read-only and keeps them in CacheUtils under fixed keys. Subclasses set
 * the protected fields in startLocation and call saveCache. The init block reloads the saved
 * values, so the getters have data before any new fix. getInstance hands out one shared manager
 * that is built lazily.
 */
package com.obtarix.lib.location

import android.Manifest
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.common.utils.CacheUtils
import com.obtarix.lib.permission.PermissionUtil

/**
 * 定位，包含个人、高德
 */
abstract class AbsLocationManager {

    //缓存
    private val LAST_LOCATION_PROVINCE: String = "AMap_last_location_province"
    private val LAST_LOCATION_CITY: String = "last_location_city"
    private val LAST_LOCATION_DISTRICT: String = "last_location_district"
    private val LAST_LOCATION_LAT: String = "last_location_lat"
    private val LAST_LOCATION_LNG: String = "last_location_lng"

    protected var mProvince: String? = ""
    protected var mCity: String? = ""
    protected var mDistrict: String? = ""
    protected var mLat: String? = ""
    protected var mLng: String? = ""

    val province: String?
        get() = mProvince

    val city: String?
        get() = mCity

    val district: String?
        get() = mDistrict

    val lat: String?
        get() = mLat

    val lng: String?
        get() = mLng

    /**
     * Runs before subclass constructors, so subclasses start from cached values; a missing key
     * gives an empty string.
     */
    init {
        (CacheUtils.getString(LAST_LOCATION_PROVINCE, "")).run {
            mProvince = this
        }
        mCity = CacheUtils.getString(LAST_LOCATION_CITY, "")
        mDistrict = CacheUtils.getString(LAST_LOCATION_DISTRICT, "")
        mLat = CacheUtils.getString(LAST_LOCATION_LAT, "")
        mLng = CacheUtils.getString(LAST_LOCATION_LNG, "")
    }

    /**
     * Writes all five fields together, including any that the current fix left unchanged.
     */
    protected fun saveCache() {
        CacheUtils.putString(LAST_LOCATION_PROVINCE, mProvince)
        CacheUtils.putString(LAST_LOCATION_CITY, mCity)
        CacheUtils.putString(LAST_LOCATION_DISTRICT, mDistrict)
        CacheUtils.putString(LAST_LOCATION_LAT, mLat)
        CacheUtils.putString(LAST_LOCATION_LNG, mLng)
    }

    /**
     * Checks both fine and coarse location permissions against the application context.
     */
    fun hasPermission(): Boolean {
        return PermissionUtil.hasPermissions(
            AppUtils.getContext(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Both forms give a Triple of (longitude, latitude, district), or null when no complete fix is
     * available.
     */
    abstract fun startLocation(callback: ((Triple<String, String, String>?) -> Unit)? = null)
    abstract suspend fun startLocation(): Triple<String, String, String>?

    companion object {
        private val mInnerLocationManager by lazy { LocationInnerManager() }
        private val mAMapLocationManager by lazy { AMapLocationManager() }

        // Returns the single lazily created LocationInnerManager, so every caller shares its
        // fields and cache.
        fun getInstance(): AbsLocationManager {
            return mInnerLocationManager
        }
    }
}
