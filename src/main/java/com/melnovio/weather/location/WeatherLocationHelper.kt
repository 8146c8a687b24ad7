/*
 * Keeps the user's chosen locations as a JSON list in the cache and obtains a location either from
 * the device or from the add-city screen. Every write reads the list through getCacheLocation,
 * changes it and stores the whole list back under the same key, with index 0 held by the
 * device-located city. The suspend methods turn dialogs, permission requests and screen results
 * into return values. The add-city flow parks its continuation in a field and registers this
 * object with NotifyManager, and update resumes it on message code 7; release clears that state.
 */
package com.melnovio.weather.location

import android.app.Activity
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.bean.NotifyMsgBean
import com.obtarix.lib.common.ext.checkNotNull
import com.obtarix.lib.common.ext.requestLocationPermission
import com.obtarix.lib.common.utils.CacheUtils
import com.obtarix.lib.common.utils.GsonUtils
import com.obtarix.lib.location.AbsLocationManager
import com.obtarix.lib.manager.NotifyManager
import com.obtarix.lib.permission.PermissionUtil
import com.obtarix.lib.permission.PrivacyPolicyAndPermissionManager
import com.obtarix.lib.router.NavigationUtils
import com.melnovio.weather.R
import com.melnovio.weather.bean.SelectLocationBean
import java.util.Observable
import java.util.Observer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object WeatherLocationHelper : Observer {

    fun hasLocationPermission(activity: Activity): Boolean = PermissionUtil.hasLocationPermission(activity)

    fun updateCacheLocation(bean: SelectLocationBean) {
        // Matching uses SelectLocationBean equality, so the equal entry is swapped for the new
        // instance; when no entry matches, nothing is written.
        val list = getCacheLocation()
        if (list.contains(bean)) {
            list[list.indexOf(bean)] = bean
            CacheUtils.putString("key_select_position", GsonUtils.objToJsonString(list))
        }
    }

    fun deleteCacheLocation(bean: SelectLocationBean) {
        val list = getCacheLocation()
        // Removes only the first equal entry, and the list is written back even when nothing was
        // removed.
        list.remove(bean)
        CacheUtils.putString("key_select_position", GsonUtils.objToJsonString(list))
    }

    fun addSelectLocation(bean: SelectLocationBean): Boolean {
        val list = getCacheLocation()
        // A duplicate returns false and leaves the cache untouched.
        if (list.contains(bean)) return false
        list.add(bean)
        CacheUtils.putString("key_select_position", GsonUtils.objToJsonString(list))
        return true
    }

    /**
     * Slot 0 is reserved for the located city. Example: [A, B] with located C becomes [C, B]; an
     * empty list becomes [C]; if A equals the located city, nothing is written.
     */
    private fun addDefaultLocationBean(updateBean: SelectLocationBean) {
        val list = getCacheLocation()
        if (list.isNotEmpty()) {
            if (list[0] == updateBean) return
            list[0] = updateBean
        } else {
            list.add(updateBean)
        }
        CacheUtils.putString("key_select_position", GsonUtils.objToJsonString(list))
    }


    fun getCacheLocation(): ArrayList<SelectLocationBean> {
        // A missing value or one that fails checkNotNull yields a new empty list, so callers can
        // always mutate the result before writing it back.
        return CacheUtils.getString("key_select_position", "")?.takeIf { it.checkNotNull() }?.let {
            ArrayList<SelectLocationBean>().apply {
                addAll(GsonUtils.jsonToList(it, SelectLocationBean::class.java))
            }
        } ?: ArrayList()
    }

    /**
     * 开始获取定位，无定位权限时先提示并申请权限，不同意则手动选择城市
     */
    suspend fun startLocationNoAsync(activity: BaseActivity): SelectLocationBean? {
        if (hasLocationPermission(activity)) {
            return realStartLocation()
        }
        if (!showLocationPermissionTips(activity)) {
            return addLocationBySelect(activity)
        }
        // If permission is refused and the system will no longer ask (shouldShowRationale is true
        // then), the authorize dialog is opened and null is returned. Otherwise the whole flow
        // restarts from the tips dialog.
        return if (!activity.requestLocationPermission()) {
            if (PermissionUtil.shouldShowLocationPermissionRationale(activity)) {
                // 走引导授权去吧~
                PrivacyPolicyAndPermissionManager.showNecessaryAuthorizePermissionDialog(activity)
                return null
            }
            // The recursive call starts over with the permission tips dialog.
            startLocationNoAsync(activity)
        } else realStartLocation()
    }

    /**
     * 初次尝试定位失败的处理
     */
    suspend fun firstLocationFail(activity: BaseActivity): SelectLocationBean? {
        // When the fail dialog is confirmed, the city picker opens; a null pick shows the fail
        // dialog again, looping until a city is chosen.
        return if (!locationFailTips(activity)) {
            null
        } else {
            val bean = addLocationBySelect(activity)
            bean ?: firstLocationFail(activity)
        }
    }

    private suspend fun locationFailTips(baseActivity: BaseActivity): Boolean {
        return suspendCancellableCoroutine { continuation ->
            WeatherLocationWarningDialog()
                .setLocationFail()
                .setConfirmCallback {
                    // The fail dialog only sets a confirm callback, so this coroutine resumes only
                    // with true.
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }.show(baseActivity.supportFragmentManager)
        }
    }

    private suspend fun showLocationPermissionTips(activity: BaseActivity): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val dialog = WeatherLocationWarningDialog()
            // Cancel resumes with false and confirm with true, and each closes the dialog before
            // resuming.
            dialog.setCancelCallback {
                    dialog.dismiss()
                    continuation.resume(false)
                }.setConfirmCallback {
                    dialog.dismiss()
                    continuation.resume(true)
                }.show(activity.supportFragmentManager)
        }
    }

    private suspend fun realStartLocation(): SelectLocationBean? {
        // The result's first, second and third values map in that order onto the
        // SelectLocationBean constructor, and a null result returns before the cache is touched.
        val bean = AbsLocationManager.getInstance().startLocation() ?: return null
        bean.let {
            SelectLocationBean(
                it.first,
                it.second,
                it.third
            )
        }.let {
            // The located city is stored as the default entry before it is returned.
            addDefaultLocationBean(it)
            return it
        }
    }

    /**
     * Holds the one pending city pick shared by addLocationBySelect and update; starting a second
     * pick overwrites the first.
     */
    private var mSelectLocationContinuation: CancellableContinuation<SelectLocationBean?>? = null
    private suspend fun addLocationBySelect(
        activity: BaseActivity
    ): SelectLocationBean? {
        return suspendCancellableCoroutine { continuation ->
            NotifyManager.getNotifyManager().addObserver(this@WeatherLocationHelper)
            mSelectLocationContinuation = continuation
            NavigationUtils.jump(
                activity,
                "/weather/AddCityActivity",
                R.anim.left_to_right_in
            )
        }
    }

    fun release() {
        // The pending continuation is dropped without being resumed, and this object stops
        // receiving notifications.
        mSelectLocationContinuation = null
        NotifyManager.getNotifyManager().deleteObserver(this)
    }


    /**
     * Code 7 carries the city picked on the add-city screen and settles the pending pick, resuming
     * with null if the content is not a SelectLocationBean. The stored continuation is cleared
     * either way, so a later message cannot resume it twice.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg !is NotifyMsgBean) return
        if (arg.code == 7) {
            if (arg.content is SelectLocationBean) {
                // The isActive guard keeps a cancelled pick from being resumed.
                if (mSelectLocationContinuation?.isActive == true) {
                    mSelectLocationContinuation?.resume(arg.content as SelectLocationBean)
                }
                // The observer is unregistered only when a bean arrives; a non-bean code 7 message
                // leaves it registered.
                NotifyManager.getNotifyManager().deleteObserver(this)
            } else {
                mSelectLocationContinuation?.resume(null)
            }
            mSelectLocationContinuation = null
        }
    }

}
