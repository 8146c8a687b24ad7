/*
 * Runs the audio module's screens and player against the local server and Robolectric shadows
 * prepared by AudioTestBase. The tests follow a user from the category grid to the category list,
 * album detail, player screen and playlist dialog, and also cover news paging, play modes, the
 * sleep timer, play history and album paging in AlbumViewModel. Loading and playback are
 * asynchronous, so each step uses waitFor to pump the main looper until a condition holds.
 * Playback state is read through PlayerManager's static calls, and tracks built here point at the
 * server's wav file so the media player has a source.
 */
package com.weather.audio

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.obtarix.lib.net.HttpClient
import com.weather.audio.bean.AudioUploadBean
import com.weather.audio.bean.CategoryTitleBean
import com.weather.audio.category.AudioMainActivity
import com.weather.audio.category.fragment.AlbumListFragment
import com.weather.audio.category.fragment.NewsFragment
import com.obtarix.lib.xrecyclerview.XRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.weather.audio.category.viewmodel.AlbumViewModel
import com.weather.audio.manager.PlayerManager
import com.weather.audio.play.AudioPlayActivity
import com.weather.audio.play.PlayTimerDialog
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.weather.audio.player.CustomPlayerManager
import com.weather.audio.player.history.PlayHistoryActivity
import com.weather.audio.player.history.PlayHistoryManager
import com.weather.audio.player.manager.CustomInternalPlayerManager
import com.weather.audio.player.manager.PlayerNotifyManager
import com.weather.audio.player.model.PlayModel
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.model.track.TrackList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.AudioContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioJobsTest : AudioTestBase() {

    /**
     * Builds a playable Track; the track query keeps each URL distinct, so id 7 gives the wav URL
     * followed by "?track=7".
     */
    private fun track(id: Long) = Track().apply {
        dataId = id
        trackTitle = "track $id"
        duration = 1
        playUrl64 = server.fileUrl("audio/track.wav") + "?track=$id"
    }

    /**
     * Null when nothing is loaded in the player.
     */
    private fun current() = PlayerManager.getCurrentPlayAudio()?.dataId

    @Test
    fun gridShowsSixCategoriesAndOpensTheTappedOne() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view before the wait starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AudioFragment()).commitNow()
        val root = host.findViewById<View>(android.R.id.content)
        // The categories arrive asynchronously, so the test waits until six titles are shown.
        waitFor("six categories") { texts(root, R.id.tv_title).size == 6 }
        assertEquals(listOf("头条新闻", "经典音乐", "相声评书", "广播电台", "健康养生", "梨园戏曲"), texts(root, R.id.tv_title))

        (views(root, R.id.tv_title)[2].parent as View).performClick()
        // Tapping the third row starts AudioMainActivity, and the list_data extra marks only that
        // entry as selected.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AudioMainActivity::class.java.name, started.component!!.className)
        val list = started.getParcelableArrayListExtra<CategoryTitleBean>("list_data")!!
        assertEquals(listOf(false, false, true, false, false, false), list.map { it.isSelected })
    }

    @Test
    fun categoryListOpensAlbumDetailWhoseTrackPlaysOnThePlayerScreen() {
        // The second entry is the selected one, so the ViewPager opens on item 1.
        val categories = arrayListOf(CategoryTitleBean("头条新闻", "1"), CategoryTitleBean("经典音乐", "2", true))
        val intent = Intent(app, AudioMainActivity::class.java).putParcelableArrayListExtra("list_data", categories)
        val activity = Robolectric.buildActivity(AudioMainActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.cl_root)
        assertEquals(1, activity.findViewById<ViewPager>(R.id.vp_category_content).currentItem)

        // Category 2 asks for its "老歌" albums from the stand-in.
        val page = activity.supportFragmentManager.fragments.first { it.javaClass == AlbumListFragment::class.java }.requireView()
        waitFor("album list") { texts(page, R.id.tv_album_name).isNotEmpty() }
        assertEquals(listOf("经典老歌精选", "金曲回放"), texts(page, R.id.tv_album_name).take(2))
        // Rows scrolled into view are queued as browse records, sent when an album opens: the one
        // that came in at the bottom (岁月留声, 1006), then the one at the top on the way back.
        val sent = AudioContent.browseRecords().size
        page.findViewById<RecyclerView>(R.id.rv_album_list).scrollBy(0, 300)
        // Scrolling 300 px moves the first album out of view and brings new rows in at the bottom.
        waitFor("scrolled") { !texts(page, R.id.tv_album_name).contains("经典老歌精选") }
        assertEquals("岁月留声", texts(page, R.id.tv_album_name).last())
        page.findViewById<RecyclerView>(R.id.rv_album_list).scrollBy(0, -300)
        waitFor("scrolled back") { texts(page, R.id.tv_album_name).contains("经典老歌精选") }

        (views(page, R.id.tv_album_name)[0].parent as View).performClick()
        val detail = activity.findViewById<View>(R.id.fl_album_container)
        // The album detail opens in the activity's fl_album_container and lists the album's three
        // tracks.
        waitFor("album tracks") { texts(detail, R.id.tv_audio_name).size == 3 }
        assertEquals(listOf("夜来香", "甜蜜的歌", "小城故事多"), texts(detail, R.id.tv_audio_name))
        waitFor("browse records") { AudioContent.browseRecords().size > sent }
        // Each record is a JSON array of AudioUploadBean, and entries with an empty track_id are
        // kept as album browses.
        val albums = Gson().fromJson(AudioContent.browseRecords()[sent], Array<AudioUploadBean>::class.java)
            .filter { it.track_id.isEmpty() }.map { it.album_id }
        assertEquals(listOf("1006", "1001"), albums)

        (views(detail, R.id.tv_audio_name)[1].parent as View).performClick()
        // The player's list holds the album's tracks with the play URLs of the batch lookup.
        assertEquals((1..3).map { server.fileUrl("audio/track.wav") + "?track=10010$it" },
            PlayerManager.getPlayList().map { it.playUrl64 })
        // The tapped track opens AudioPlayActivity; its start intent is taken from the shadow and
        // built with setup.
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(AudioPlayActivity::class.java.name, play.component!!.className)
        val screen = Robolectric.buildActivity(AudioPlayActivity::class.java, play).setup()
        val player = screen.get()
        // The tapped row was the second track, whose id is 100102.
        waitFor("playing") { PlayerManager.isPlaying() }
        assertEquals(100102L, current())
        assertEquals("甜蜜的歌", texts(player.window.decorView, R.id.tv_audio_name)[0])
        // While playing, the play-status text shows the pause label.
        waitFor("pause button") { texts(player.window.decorView, R.id.tv_play_status) == listOf("暂停") }

        // The playlist dialog lists the album and plays the tapped row.
        player.findViewById<View>(R.id.tv_play_list).performClick()
        // The playlist dialog is the fragment tagged "play_list"; the wait lasts until its view
        // shows all three tracks.
        waitFor("playlist") { player.supportFragmentManager.findFragmentByTag("play_list")?.view?.let { texts(it, R.id.tv_audio_name).size == 3 } == true }
        val dialog = player.supportFragmentManager.findFragmentByTag("play_list")!!.requireView()
        (views(dialog, R.id.tv_audio_name)[0].parent as View).performClick()
        // Tapping the dialog's first row switches playback to 100101.
        waitFor("first track from the playlist") { current() == 100101L && PlayerManager.isPlaying() }
        // A rotation brings the open playlist back.
        val turned = screen.recreate().get()
        // recreate rebuilds the activity as a configuration change would, and the fragment manager
        // restores the open dialog.
        waitFor("playlist after rotation") { turned.supportFragmentManager.findFragmentByTag("play_list")?.view?.let { texts(it, R.id.tv_audio_name).size == 3 } == true }
        // The track's tap uploaded again: nothing new was queued, so nothing was re-sent.
        assertEquals(sent + 1, AudioContent.browseRecords().size)
    }

    @Test
    fun headlineNewsPlaysFromTheTappedRowAndLoadsMoreAfterThePlayingTrack() {
        // Here the headline news entry is selected, so NewsFragment is the page shown.
        val categories = arrayListOf(CategoryTitleBean("头条新闻", "1", true), CategoryTitleBean("经典音乐", "2"))
        val intent = Intent(app, AudioMainActivity::class.java).putParcelableArrayListExtra("list_data", categories)
        val activity = Robolectric.buildActivity(AudioMainActivity::class.java, intent).setup().get()
        val news = activity.supportFragmentManager.fragments.first { it is NewsFragment }.requireView()
        val list = news.findViewById<XRecyclerView>(R.id.rv_album_list)
        // One first load: the six news tracks plus the list's header and footer rows.
        waitFor("news") { list.adapter!!.itemCount == 8 }
        (views(news, R.id.tv_album_name)[3].parent as View).performClick()
        // Tapping the fourth news row plays that track and loads the whole first page as the play
        // list.
        waitFor("news playing") { current() == 9004L && PlayerManager.isPlaying() }
        assertEquals(6, PlayerManager.getPlayList().size)

        // Loading more sends the playing track as the cursor: the tracks after it follow.
        list.scrollToPosition(7)
        // Position 7 is the footer row after the six news rows and the header.
        waitFor("at the end") { (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 7 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the refresh header settles
        // An idle scroll state at the list's end starts a load-more, which sends the playing track
        // as the cursor.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        // Two more tracks arrive: 8 rows become 10.
        waitFor("more news") { list.adapter!!.itemCount == 10 }
    }

    @Test
    fun nextPreviousAndPlayModesMoveThroughTheList() {
        // A one-second length overrides the base's 600 000 ms, so a track ends after about 50
        // waitFor steps of 20 ms.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1_000, 0) }
        val vm = AudioPlayViewModel()
        vm.updatePlayModel(PlayModel.PLAY_MODEL_LIST_LOOP)
        // Starts the three-track list from index 0.
        vm.playList(listOf(track(1), track(2), track(3)), 0)
        waitFor("first track") { PlayerManager.isPlaying() && current() == 1L }
        vm.next()
        waitFor("next") { current() == 2L }
        vm.pre()
        // Two steps back from track 2: the first reaches track 1 and the second wraps to track 3.
        vm.pre()
        waitFor("previous wraps to the last") { current() == 3L && PlayerManager.isPlaying() }
        // At the end of the last track list loop starts the list again.
        waitFor("list loop") { current() == 1L }
        vm.updatePlayModel(PlayModel.PLAY_MODEL_SINGLE_LOOP)
        // First the position must pass 500 ms of the one-second track.
        waitFor("replayed") { PlayerManager.getCurrentPosition() > 500 }
        // A position back under 500 ms with playback running means the same track restarted.
        waitFor("single loop restarts") { PlayerManager.getCurrentPosition() < 500 && PlayerManager.isPlaying() }
        assertEquals(1L, current())
        vm.updatePlayModel(PlayModel.PLAY_MODEL_RANDOM)
        vm.next()
        // In random mode next moves to some track other than 1.
        waitFor("random") { current() != 1L }
    }

    @Test
    fun ownPlayerWithAnEmptyQueuePlaysNothing() {
        // An empty queue with index 0 leaves nothing playing.
        CustomInternalPlayerManager.playList(emptyList(), 0, false)
        assertEquals(null, CustomInternalPlayerManager.getNowPlayingAudio())
    }

    @Test
    fun ownNotificationShowsATrackWithoutCover() {
        // track(5) sets no cover, and a notification must still be posted under
        // LISTENING_NOTIFY_ID.
        PlayerNotifyManager.updateNotify(track(5))
        assertNotEquals(null, shadowOf(PlayerNotifyManager.getNotificationManager()).getNotification(PlayerNotifyManager.LISTENING_NOTIFY_ID))
    }

    @Test
    fun timerRefusesNoChoiceAndKeepsTheChosenMinutes() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayTimerDialog().show(host.supportFragmentManager)
        waitFor("dialog") { host.supportFragmentManager.findFragmentByTag("play_timer")?.view != null }
        val root = host.supportFragmentManager.findFragmentByTag("play_timer")!!.requireView()
        // The dialog fills six choices asynchronously before any tap.
        waitFor("choices") { texts(root, R.id.tv_timer).size == 6 }
        // Confirming with no choice shows the toast and leaves the stop time at 0.
        root.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast())
        assertEquals(0, CustomPlayerManager.mPlayStopTime)

        // The second choice stands for 10 minutes.
        views(root, R.id.ll_item_root)[1].performClick()
        root.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(10, CustomPlayerManager.mPlayStopTime)
        // Re-arming keeps the new value: the replaced countdown does not clear it.
        CustomPlayerManager.mPlayStopTime = 5
        // Two hundred real milliseconds give any replaced countdown time to run before the value
        // is checked.
        Thread.sleep(200)
        assertEquals(5, CustomPlayerManager.mPlayStopTime)
    }

    @Test
    fun playedTrackAppearsInHistoryAndReplaysFromThere() {
        val vm = AudioPlayViewModel()
        vm.playList(listOf(track(7)), 0)
        waitFor("played") { PlayerManager.isPlaying() && current() == 7L }
        // Playing another list after track 7 leaves track 7 recorded as listened.
        vm.playList(listOf(track(8)), 0)
        waitFor("other played") { current() == 8L }
        assertTrue(PlayHistoryManager.isListen("7"))

        val history = Robolectric.buildActivity(PlayHistoryActivity::class.java).setup().get()
        val root = history.window.decorView
        // History rows load asynchronously, so the test waits for the track 7 row.
        waitFor("history rows") { texts(root, R.id.tv_audio_name).contains("track 7") }
        // A track without an album replays from its history row.
        (views(root, R.id.tv_audio_name).first { (it as android.widget.TextView).text == "track 7" }.parent as View).performClick()
        waitFor("replayed from history") { current() == 7L && PlayerManager.isPlaying() }
        // Only the row of the playing track shows the playing_view marker.
        waitFor("its row highlighted") { views(root, R.id.playing_view).size == 1 }
        history.findViewById<View>(R.id.iv_back).performClick()
        // The back icon finishes the history screen.
        assertTrue(history.isFinishing)
    }

    @Test
    fun failedPageLoadIsAskedAgainAndAnEmptyPageEndsTheList() {
        val vm = AlbumViewModel()
        val pages = mutableListOf<TrackList?>()
        // observeForever records every emission, including null, without a lifecycle owner.
        vm.mAlbumDetailData.observeForever { pages.add(it) }
        // Nothing listens on loopback port 1, so the request fails and the view model emits null.
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:1")
        vm.loadAlbumDetail("1001", false)
        waitFor("failed load") { pages.size == 1 }
        assertEquals(null, pages[0])

        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
        // After the failed load, the next call gets the first page, with three tracks.
        vm.loadAlbumDetail("1001", false)
        waitFor("first page") { pages.size == 2 }
        assertEquals(3, pages[1]!!.tracks.size)
        vm.loadAlbumDetail("1001", false)
        // The next page after the last one comes back empty, as a TrackList that is not null.
        waitFor("page after the last") { pages.size == 3 }
        assertEquals(0, pages[2]!!.tracks.size)
        assertNotEquals(null, pages[2])
    }
}
