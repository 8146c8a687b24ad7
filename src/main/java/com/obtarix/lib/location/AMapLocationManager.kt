/*
 * Gets a single location fix from the AMap SDK and delivers it either through a callback or a
 * suspending call. Both startLocation forms register this object as listener, start the client and
 * store their waiter. onLocationChanged then fills the fields inherited from AbsLocationManager
 * and saves them to cache. It gives each waiter a Triple of longitude, latitude and district, or
 * null, and clears it. Only one callback and one continuation are held, so a second start before
 * the fix arrives replaces the earlier waiter.
 */
package com.obtarix.lib.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.obtarix.lib.common.ext.checkNull
import com.obtarix.lib.common.utils.AppUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class AMapLocationManager : AbsLocationManager(), AMapLocationListener {

    private val mLocationClient: AMapLocationClient?
    private var mCallback: ((Triple<String, String, String>?) -> Unit)? = null
    private var mCancellableContinuation: CancellableContinuation<Triple<String, String, String>?>? =
        null

    init {
        mLocationClient = AMapLocationClient(AppUtils.getContext())
        if (null != mLocationClient) {
            // Asks for one fix, the latest, in battery-saving mode, with address lookup so
            // province and district are filled, a 20000 ms HTTP timeout and cached results
            // allowed.
            val option = AMapLocationClientOption().apply {
                locationMode = AMapLocationMode.Battery_Saving
                isOnceLocation = true
                isOnceLocationLatest = true
                isNeedAddress = true
                httpTimeOut = 20000
                isLocationCacheEnable = true
            }
            mLocationClient.setLocationOption(option)
        }
    }

    override fun startLocation(callback: ((Triple<String, String, String>?) -> Unit)?) {
        try {
            // If the SDK throws here, the error is printed, the callback is never stored and it is
            // never called.
            mLocationClient?.setLocationListener(this)
            mLocationClient?.startLocation()
            mCallback = callback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun startLocation(): Triple<String, String, String>? =
        suspendCancellableCoroutine<Triple<String, String, String>?> {

            // The coroutine is resumed only from onLocationChanged; if starting throws, it stays
            // suspended until it is cancelled.
            try {
                mLocationClient?.setLocationListener(this)
                mLocationClient?.startLocation()
                mCancellableContinuation = it
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    override fun onLocationChanged(location: AMapLocation?) {
        // A failed fix (none, or one without a province) gives the waiting callback and coroutine
        // null.
        val province = location?.province
        if (null == location || null == province) {
            mCallback?.run { this(null) }
            mCancellableContinuation?.resume(value = null)
            mCallback = null
            mCancellableContinuation = null
            return
        }

        try {
            mProvince = province
            mCity = location.city
            mDistrict = location.district
            mLat = location.latitude.toString()
            mLng = location.longitude.toString()
            saveCache()
            // If checkNull flags longitude, latitude or district, waiters get null, even though
            // the fields and cache already hold the new values.
            val triple = if (mLng.checkNull() || mLat.checkNull() || mDistrict.checkNull()) {
                null
            } else {
                Triple(mLng!!, mLat!!, mDistrict!!)
            }
            mCallback?.run { this(triple) }
            mCancellableContinuation?.resume(value = triple)
            // Cleared so a later fix does not reach an old callback or coroutine.
            mCallback = null
            mCancellableContinuation = null
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback = null

        }
    }

}
