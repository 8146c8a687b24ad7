/*
 * NoTitleH5Activity.goH5 is called on the Application, and Robolectric records the intent it
 * starts. That intent then launches the activity, whose CommonWebView must have loaded exactly the
 * URL that was given.
 */
package com.obtarix.lib.h5

import android.app.Application
import android.content.Intent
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
class NoTitleH5ActivityTest {

    @Test
    fun pageLoadsTheUrlItWasGiven() {
        val app = LibTestSupport.setUpApp()
        val url = "http://www.weather-site.example/weather_music/Privacyagreement/"
        NoTitleH5Activity.goH5(app, url)
        val started: Intent = shadowOf(app).nextStartedActivity

        val activity = Robolectric.buildActivity(NoTitleH5Activity::class.java, started).setup().get()

        val webView = activity.findViewById<CommonWebView>(R.id.common_web_view)
        // lastLoadedUrl is the URL that the shadow WebView recorded from its most recent load
        // call.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
