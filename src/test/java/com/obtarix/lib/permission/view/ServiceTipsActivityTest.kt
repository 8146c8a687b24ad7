/*
 * Starts ServiceTipsActivity through goTips with PRIVACY_TIPS, then builds the activity from the
 * intent that goTips started, so its extras reach onCreate. The tips text view must show the
 * privacy_tips string and the title view the policy title.
 */
package com.obtarix.lib.permission.view

import android.app.Application
import android.widget.TextView
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceTipsActivityTest {

    @Test
    fun policyScreenShowsItsText() {
        val app = LibTestSupport.setUpApp()
        ServiceTipsActivity.goTips(app, ServiceTipsActivity.PRIVACY_TIPS)

        // nextStartedActivity returns the intent goTips passed to startActivity on the
        // application.
        val activity = Robolectric.buildActivity(ServiceTipsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()

        assertEquals(app.getString(R.string.privacy_tips), activity.findViewById<TextView>(R.id.tv_show_tips).text.toString())
        assertEquals("音悦天气隐私政策", activity.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
