/*
 * A Robolectric test that sets up the app the way its start does, opens LogInNewActivity and taps
 * the login background view. After idling the main looper, the latest toast must be
 * WeChatLoginManager.NOT_SIGNED_IN.
 */
package com.obtarix.lib.account.login

import android.app.Application
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.R
import com.obtarix.lib.account.login.activity.LogInNewActivity
import com.obtarix.lib.account.login.third.manager.WeChatLoginManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogInNewActivityTest {

    @Test
    fun loginButtonEndsInNotSignedIn() {
        LibTestSupport.setUpApp()
        val activity = Robolectric.buildActivity(LogInNewActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.v_login_btn_bg).performClick()
        // The looper is idled so that any work posted by the click runs before the toast is read.
        ShadowLooper.idleMainLooper()

        assertEquals(WeChatLoginManager.NOT_SIGNED_IN, ShadowToast.getTextOfLatestToast())
    }
}
