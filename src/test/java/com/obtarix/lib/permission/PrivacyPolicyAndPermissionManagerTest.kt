/*
 * Drives PrivacyPolicyAndPermissionManager.checkPrivacyPolicyAndPermission on a
 * ServiceTipsActivity host after granting the three permissions it needs, so only the privacy step
 * is in play. The first call shows the dialog tagged "privacy_tips" and holds back the
 * continuation until the user agrees. Agreeing runs the continuation once and stores consent, and
 * a second call then runs the continuation at once.
 */
package com.obtarix.lib.permission

import android.Manifest
import android.app.Application
import android.view.View
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.R
import com.obtarix.lib.common.utils.AppParamUtil
import com.obtarix.lib.permission.view.PrivacyTipsDialog
import com.obtarix.lib.permission.view.ServiceTipsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyPolicyAndPermissionManagerTest {

    @Test
    fun privacyDialogWaitsForAnAnswerAndAgreeingIsKept() {
        val app = LibTestSupport.setUpApp()
        // Granting these up front means no permission prompt comes after the privacy step.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val activity = Robolectric.buildActivity(ServiceTipsActivity::class.java).setup().get()
        var continued = 0

        PrivacyPolicyAndPermissionManager.checkPrivacyPolicyAndPermission(activity) { continued++ }
        // The dialog is shown through the main looper, so it is idled before the fragment is
        // looked up.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("privacy_tips") as PrivacyTipsDialog
        dialog.dialog!!.onBackPressed()
        ShadowLooper.idleMainLooper()
        // A back press leaves the dialog open, so the user must answer.
        assertTrue(dialog.isShowing())

        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, continued)
        assertTrue(AppParamUtil.isAgreePrivacy())

        PrivacyPolicyAndPermissionManager.checkPrivacyPolicyAndPermission(activity) { continued++ }
        // No looper idle is needed here: with consent stored, the continuation runs during the
        // call and the counter reaches 2.
        assertEquals(2, continued)
    }
}
