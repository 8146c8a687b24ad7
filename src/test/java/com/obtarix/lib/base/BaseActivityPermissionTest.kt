/*
 * Robolectric tests of BaseActivity's permission handling and loading dialog, run on
 * ServiceTipsActivity after LibTestSupport.setUpApp. The answer helper replies to the activity's
 * last permission request by building the result intent that Android's requestPermissions dispatch
 * carries. It passes that intent through the activity's own result dispatch, so the app's callback
 * path runs as on a device. The tests check that a location request made inside the
 * privacy-and-permission callback still gets its answer. They also check that a calendar request
 * reports exactly once per call, whether it is answered or already granted, and that loading
 * dialogs are neither left open nor shown for a removed fragment.
 */
package com.obtarix.lib.base

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.R
import com.obtarix.lib.common.utils.CacheUtils
import com.obtarix.lib.permission.PermissionManager
import com.obtarix.lib.permission.PermissionResultCallback
import com.obtarix.lib.permission.PermissionUtil
import com.obtarix.lib.permission.PrivacyPolicyAndPermissionManager
import com.obtarix.lib.permission.view.ServiceTipsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityPermissionTest {

    /** Answers the last request the way the system does, through the activity's result dispatch. */
    private fun answer(activity: Activity, result: Int) {
        // This is the permission set and request code that the activity last passed to
        // requestPermissions.
        val request = shadowOf(activity).lastRequestedPermission
        // These are the extra keys and the "@android:requestPermissions:" id the framework uses.
        // Every requested permission gets the same result.
        val data = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
    }

    @Test
    fun resultReachesARequestMadeInsideAPermissionCallback() {
        LibTestSupport.setUpApp()
        // The privacy agreement is stored as not given, as on a fresh install.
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
        // This first answer denies the first request. The following assertion shows that the
        // location pair was requested afterwards, from inside the callback.
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
        // This second answer is for the location request and must reach the callback created
        // inside the first callback.
        answer(activity, PackageManager.PERMISSION_GRANTED)

        assertEquals(listOf("location granted"), results)
    }

    @Test
    fun calendarRequestAnswersOnceWithTheResult() {
        val app = LibTestSupport.setUpApp()
        val activity: BaseActivity = Robolectric.buildActivity(ServiceTipsActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        val callback = object : PermissionResultCallback {
            override fun onGranted() {
                results += "granted"
            }

            override fun onDenied() {
                results += "denied"
            }
        }

        PermissionManager.getInstance().requestCalendarPermission(activity, callback)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        // Now that the permission is already held, the second call has to report granted without
        // another system answer, giving two entries in all.
        shadowOf(app).grantPermissions(*PermissionUtil.CALENDAR)
        PermissionManager.getInstance().requestCalendarPermission(activity, callback)

        assertEquals(listOf("granted", "granted"), results)
    }

    /**
     * A minimal fragment whose load() shows the base loading dialog and nothing else.
     */
    class Page : BaseFragment() {
        override fun initData() {}
        override fun getLayoutId() = R.layout.loading_dialog
        override fun getCollectionName() = "page"
        fun load() = showLoadingDialog()
    }

    @Test
    fun loadingDialogClosesAfterTwoShowsAndARemovedPageShowsNone() {
        LibTestSupport.setUpApp()
        val activity: BaseActivity = Robolectric.buildActivity(ServiceTipsActivity::class.java).setup().get()
        activity.showLoadingDialog()
        activity.showLoadingDialog()
        // The dialog is shown twice and dismissed once, and afterwards no dialog may still be
        // showing.
        activity.dismissLoadingDialog()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        // The fragment has already been removed from the activity, so calling load() must show no
        // dialog.
        page.load()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
