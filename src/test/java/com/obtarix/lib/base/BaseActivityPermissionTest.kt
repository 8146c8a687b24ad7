package com.obtarix.lib.base

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.common.utils.CacheUtils
import com.obtarix.lib.permission.PermissionManager
import com.obtarix.lib.permission.PermissionResultCallback
import com.obtarix.lib.permission.PrivacyPolicyAndPermissionManager
import com.obtarix.lib.permission.view.ServiceTipsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityPermissionTest {

    /** Answers the last request the way the system does, through the activity's result dispatch. */
    private fun answer(activity: Activity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        val data = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
    }

    @Test
    fun resultReachesARequestMadeInsideAPermissionCallback() {
        LibTestSupport.setUpApp()
        CacheUtils.putBoolean("agree_privacy", false)
        val activity: BaseActivity = Robolectric.buildActivity(ServiceTipsActivity::class.java).setup().get()
        val results = mutableListOf<String>()

        // As the main screen does: after the necessary permissions, ask for location.
        PrivacyPolicyAndPermissionManager.checkPrivacyPolicyAndPermission(activity) {
            PermissionManager.getInstance().requestLocationPermissionIfNecessary(activity, object : PermissionResultCallback {
                override fun onGranted() {
                    results += "location granted"
                }

                override fun onDenied() {
                    results += "location denied"
                }
            })
        }
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
        answer(activity, PackageManager.PERMISSION_GRANTED)

        assertEquals(listOf("location granted"), results)
    }
}
