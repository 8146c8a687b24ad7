package com.weather.audio

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.net.HttpClient
import com.weather.audio.manager.PlayerManager
import com.weather.audio.manager.XMAudioManager
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.litepal.LitePal
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.StandInServer
import java.time.Duration

/** Starts the stand-in server and the audio SDK; every sound lasts [mediaMs]. */
abstract class AudioTestBase {
    protected lateinit var app: Application
    protected lateinit var server: StandInServer
    protected open val mediaMs = 600_000

    @Before
    fun startAudio() {
        app = LibTestSupport.setUpApp()
        LitePal.initialize(app)
        server = StandInServer.start(0)
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(mediaMs, 0) }
        try {
            XMAudioManager.init(app)
        } catch (e: ClassNotFoundException) {
            // Without the notification's target, the app shell's MainActivity, only the listener is added.
            PlayerManager.mPlayer.addPlayerStatusListener(PlayerManager)
        }
    }

    @After
    fun stopServer() {
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        server.stop()
    }

    /** Runs the main looper (20 ms of fake time a step) until [done] holds, for at most 10 s. */
    protected fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The shown views with this id under [root], in layout order. */
    protected fun views(root: View, id: Int): List<View> =
        if (root.id == id && root.isShown) listOf(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList()

    protected fun texts(root: View, id: Int) = views(root, id).map { (it as TextView).text.toString() }
}
