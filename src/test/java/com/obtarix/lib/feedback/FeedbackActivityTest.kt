package com.obtarix.lib.feedback

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackActivityTest {

    @Test
    fun feedbackIsCountedAndOnlySentWithText() {
        val app = LibTestSupport.setUpApp()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = activity.findViewById<View>(R.id.btn_submit)

        submit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.lib_feedback_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.edit_reason).setText("雨天提醒")
        assertEquals("4/200", activity.findViewById<TextView>(R.id.tv_nums).text.toString())
        submit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.lib_feedback_thanks), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
