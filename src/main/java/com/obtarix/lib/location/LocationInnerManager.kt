/*
 * Reads location from the platform LocationManager without requesting updates. It takes the
 * network provider's last known position, stores it and turns it into city, province and district
 * with Geocoder. Both startLocation forms run the same steps on the calling thread and give a
 * Triple of longitude, latitude and district, or null. Without permission, the service or a last
 * known fix, the callback form never calls back, while the suspend form returns null.
 */
package com.obtarix.lib.location

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import com.obtarix.lib.common.ext.checkNull
import com.obtarix.lib.common.utils.AppUtils
import java.io.IOException
import java.net.URLEncoder

class LocationInnerManager : AbsLocationManager() {

    override fun startLocation(callback: ((Triple<String, String, String>?) -> Unit)?) {
        if (hasPermission()) {
            val locationManager = AppUtils.getApplication().run {
                (this.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            } ?: return
            // Only a stored position is read and none is requested, so this is null when the
            // provider has no last fix.
            val location =
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) ?: return
            mLat = location.latitude.toString()
            mLng = location.longitude.toString()
            // If no address is found, district keeps its cached or earlier value, so the Triple
            // can pair new coordinates with an old district.
            getCity(location.latitude, location.longitude)
            callback?.run {
                this(if (mLng.checkNull() || mLat.checkNull() || mDistrict.checkNull()) {
                    null
                } else {
                    Triple(mLng!!, mLat!!, mDistrict!!)
                })
            }
        }
    }

    /**
     * Nothing here suspends: the Geocoder lookup blocks the calling thread.
     */
    override suspend fun startLocation(): Triple<String, String, String>? {
        return if (hasPermission()) {
            val locationManager = AppUtils.getApplication().run {
                (this.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            } ?: return null
            val location =
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    ?: return null
            mLat = location.latitude.toString()
            mLng = location.longitude.toString()
            getCity(location.latitude, location.longitude)
            if (mLng.checkNull() || mLat.checkNull() || mDistrict.checkNull()) {
                null
            } else {
                Triple(mLng!!, mLat!!, mDistrict!!)
            }
        } else null
    }

    private fun getCity(latitude: Double, longitude: Double) {
        try {
            // At most one address is requested; an IOException skips saveCache, so the new
            // latitude and longitude stay only in memory.
            val addressList = Geocoder(AppUtils.getContext()).getFromLocation(
                latitude, longitude, 1
            )
            addressList?.run {
                if (!addressList.isNullOrEmpty()) {
                    val address = addressList[0]
                    // Any of these may be null, and a null then replaces the earlier value.
                    mCity = address.locality
                    mProvince = address.adminArea
                    mDistrict = address.subLocality
                }
            }

            // Saved even when no address was found, so lat and lng still reach the cache.
            saveCache()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the input unchanged if encoding throws.
     */
    private fun urlEncode(input: String): String {
        return try {
            URLEncoder.encode(input, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            input
        }
    }
}
