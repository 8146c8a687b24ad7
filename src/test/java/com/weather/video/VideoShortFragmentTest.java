/*
 * Runs VideoShortFragment inside a plain AppCompatActivity against StandInServer's feed. It checks
 * the first page, load-more, retry after a failure, likes, playback on page select and on resume,
 * and the ad insert. setUp works in order: application, router and ad bridge first, then the
 * static media surface is cleared, then the server starts and its address goes into the HttpClient
 * property. Only then is the fragment added, and setUp waits for the 8 rows of the first page.
 * waitFor, also used by the feed-rules test, polls a condition from the test thread while it pumps
 * the main looper.
 */
package com.weather.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.ad.library.CashLogicBridge;
import android.ad.library.ICustomParams;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtarix.lib.common.utils.AppUtils;
import com.obtarix.lib.net.HttpClient;
import com.obtarix.lib.router.ARouterHelper;
import com.weather.video.CustomJzvd.JzvdStdTikTok;
import com.weather.video.adapter.VideoShortAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import standin.StandInServer;

/**
 * The video tab's jobs, through VideoShortFragment in an activity, against the stand-in feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoShortFragmentTest {
    private StandInServer server;
    /**
     * Counts calls to isAudit; each ad request shows up as one more call.
     */
    private int adAsks;
    private VideoShortFragment fragment;
    private RecyclerView list;
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.setApplication(app);
        startRouter(app);
        CashLogicBridge.init(app, new ICustomParams() {
            @Override
            public boolean isAgreePrivacy() {
                return true;
            }

            @Override
            public boolean isAudit() {
                adAsks++;
                return false;
            }
        });
        // SAVED_SURFACE is static, so a surface left by an earlier test would carry into this one.
        JZMediaInterface.SAVED_SURFACE = null;
        server = StandInServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        fragment = new VideoShortFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.requireView().findViewById(R.id.rv_video_container);
        waitFor(() -> adapter().getData().size() == 8);
        // After the 8 rows arrive, another 100 ms lets page selection and layout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos();
        System.clearProperty(HttpClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void firstPageShowsTheFeedRows() {
        // The first request asks for page 3: rows 16..23 of the feed, catalogue entries 6, 7, ...
        VideoShortBean first = adapter().getData().get(0);
        assertEquals("Heat haze on the highway", first.getTitle());
        assertEquals(server.fileUrl("video/clip1.mp4?n=16"), first.getUrl());
        assertEquals(server.fileUrl("video/thumb1.png"), first.getThumbUrl());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_small_video_title);
        TextView author = list.getChildAt(0).findViewById(R.id.tv_author_name);
        assertEquals("Heat haze on the highway", title.getText().toString());
        assertEquals("Road Diary", author.getText().toString());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        fragment.onLoadMore();
        // A second page of 8 rows brings the list to 16.
        waitFor(() -> adapter().getData().size() == 16);
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < 16; i++) {
            VideoShortBean bean = adapter().getData().get(i);
            urls.add(bean.getUrl());
            assertEquals(i, bean.getIdx());
        }
        // idx runs 0 to 15 across both pages and all 16 urls differ, so no row was added twice.
        assertEquals(16, urls.size());
        // Position 8 is the first row of the next page, feed row 16 + 8 = 24.
        assertEquals(server.fileUrl("video/clip2.mp4?n=24"), adapter().getData().get(8).getUrl());
    }

    @Test
    public void failedLoadMoreKeepsTheListAndTheNextLoadRetriesThePage() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
        // next request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        SwipeRefreshLayout refresh = fragment.requireView().findViewById(R.id.video_refresh_container);
        refresh.setRefreshing(true);
        fragment.onLoadMore();
        // Every answer, a failure too, ends the spinner.
        waitFor(() -> !refresh.isRefreshing());
        // The failed page adds nothing and the 8 rows stay.
        assertEquals(8, adapter().getData().size());
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
        fragment.onLoadMore();
        waitFor(() -> adapter().getData().size() == 16);
        // After the server is back, row 8 is still feed row 24, so the failed page was asked for
        // again and the page number did not advance on the failure.
        assertEquals(server.fileUrl("video/clip2.mp4?n=24"), adapter().getData().get(8).getUrl());
    }

    @Test
    public void likeShowsTheCountPlusOne() {
        list.getChildAt(0).findViewById(R.id.iv_video_like).performClick();
        TextView count = list.getChildAt(0).findViewById(R.id.tv_video_short_like_num);
        assertEquals("1945", count.getText().toString());
    }

    @Test
    public void selectedPagePlaysAndReleasedPageStops() {
        // Gives the selection made when the first page arrived time to run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Page 0 was selected when the first page arrived: its player is the current one.
        JzvdStdTikTok player = list.getChildAt(0).findViewById(R.id.video_short_player);
        assertSame(player, Jzvd.CURRENT_JZVD);
        // ShadowMediaPlayer plays only sources it has info for; this one lasts 2000 ms and
        // prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.jzDataSource.getCurrentUrl().toString()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Robolectric draws no texture view, so the surface is handed over as the view would.
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(false), 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
        JZMediaInterface media = player.mediaInterface;
        assertTrue(media.isPlaying());

        // Scrolling one list height moves to the next page, which releases the old page's player:
        // afterwards there is no current player and nothing plays.
        list.scrollBy(0, list.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(Jzvd.CURRENT_JZVD);
        assertFalse(media.isPlaying());
    }

    @Test
    public void pausedPagePlaysAgainOnResume() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        JzvdStdTikTok player = list.getChildAt(0).findViewById(R.id.video_short_player);
        // Pausing the host clears the current player, and resuming must bring back the same
        // instance.
        host.pause();
        assertNull(Jzvd.CURRENT_JZVD);
        host.resume();
        assertSame(player, Jzvd.CURRENT_JZVD);
    }

    @Test
    public void adInsertAsksTheAdLibraryAndInsertsNothingOnNoFill() {
        int asksAtStart = adAsks;
        // Selecting the page at AD_INTERVAL should ask the ad library once, seen as one more
        // isAudit call; with no fill, the 8 rows stay and none is an ad.
        fragment.onPageSelected(VideoShortAdInsertHelper.AD_INTERVAL);
        assertEquals(asksAtStart + 1, adAsks);
        assertEquals(8, adapter().getData().size());
        for (VideoShortBean bean : adapter().getData()) {
            assertFalse(bean.isAd());
        }
    }

    private VideoShortAdapter adapter() {
        return (VideoShortAdapter) list.getAdapter();
    }

    /** BaseFragment injects through ARouter, which the app's start sets up. */
    static void startRouter(Application app) {
        ARouterHelper.init(app);
    }

    /**
     * Polls for up to 10 seconds of wall time and idles the main looper before each 10 ms sleep,
     * so callbacks posted from worker threads run. Past the deadline the test fails with "timed
     * out". A condition that is already true returns at once without idling.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }
}
