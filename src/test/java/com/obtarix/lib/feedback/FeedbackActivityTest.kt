/*
 * A Robolectric test of FeedbackActivity's submit button against two local servers. An empty form
 * gets the empty-form toast and the screen stays open, while filled fields update the character
 * count. A server that answers every request with 500 gets the failure toast, and the typed text
 * is kept. With HttpClient.SERVER_PROPERTY pointed at StandInServer instead, the thanks toast
 * appears, the screen finishes and LibPages records the content and contact that were sent.
 */
package com.obtarix.lib.feedback

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.R
import com.obtarix.lib.net.HttpClient
import com.sun.net.httpserver.HttpServer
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
import standin.LibPages
import standin.StandInServer
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackActivityTest {

    /** Runs the main looper until [text] is the latest toast, for at most 10 s. */
    private fun waitForToast(text: String) {
        // The loop idles the main looper and sleeps 20 ms so the network thread can progress. The
        // last assertion reports the latest toast if the 10 s run out.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackIsCountedAndOnlyClosesOnceTheServerTookIt() {
        val app = LibTestSupport.setUpApp()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = activity.findViewById<View>(R.id.btn_submit)

        submit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.lib_feedback_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.edit_reason).setText("雨天提醒")
        activity.findViewById<EditText>(R.id.edit_info).setText("qq 12345")
        // The count follows the reason field only: "雨天提醒" is 4 characters, and the 8 characters of
        // the contact are not counted.
        assertEquals("4/200", activity.findViewById<TextView>(R.id.tv_nums).text.toString())

        // A server that answers every request with an error: the screen stays with the text.
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A length of -1 sends headers with no body, and close ends the exchange.
        failing.createContext("/") { ex -> ex.sendResponseHeaders(500, -1); ex.close() }
        failing.start()
        val server = StandInServer.start(0)
        try {
            System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:${failing.address.port}")
            submit.performClick()
            waitForToast(app.getString(R.string.lib_feedback_failed))
            assertFalse(activity.isFinishing)
            assertEquals("雨天提醒", activity.findViewById<EditText>(R.id.edit_reason).text.toString())

            System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
            submit.performClick()
            waitForToast(app.getString(R.string.lib_feedback_thanks))
            assertTrue(activity.isFinishing)
            val sent = LibPages.feedbacks().last()
            assertEquals(listOf("雨天提醒", "qq 12345"), listOf(sent["content"], sent["contact"]))
        } finally {
            // The system property and both servers outlive the test, so they are reset in finally
            // even when an assertion fails.
            System.clearProperty(HttpClient.SERVER_PROPERTY)
            failing.stop(0)
            server.stop()
        }
    }
}
