/*
 * Drives VideoShortDataHelper and VideoShortFragment against a loopback JDK HttpServer. Each
 * /1085/ request gets the next queued JSON body, or a bare 500 once the queue is empty. page and
 * row build feed JSON, so each test controls row type, missing fields and counts. fetch or the
 * fragment's load path then turns that JSON into VideoShortBean rows. setUp initialises the
 * application, router and ad bridge before any fragment exists, and points HttpClient at the
 * server through a system property that tearDown clears.
 */
package com.weather.video;

import static com.weather.video.VideoShortFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.ad.library.CashLogicBridge;
import android.ad.library.ICustomParams;
import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.lib.common.utils.AppUtils;
import com.obtarix.lib.net.HttpClient;
import com.sun.net.httpserver.HttpServer;
import com.weather.video.adapter.VideoShortAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The feed's parse rules and error paths, with answers the test writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoShortFeedRulesTest {
    /**
     * Bodies are served oldest first, one per request; the test thread adds them and the server's
     * handler thread polls them.
     */
    private final Deque<String> answers = new ArrayDeque<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.setApplication(app);
        VideoShortFragmentTest.startRouter(app);
        CashLogicBridge.init(app, new ICustomParams() {
            @Override
            public boolean isAgreePrivacy() {
                return true;
            }

            @Override
            public boolean isAudit() {
                return false;
            }
        });
        // Port 0 lets the system pick a free loopback port, which is read back below for the
        // property; backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/1085/", ex -> {
            String answer = answers.poll();
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer no body follows, so an empty queue produces an empty
            // 500 that takes the client's error path.
            ex.sendResponseHeaders(answer == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void rowsOfAnotherTypeOrMissingAFieldAreSkipped() {
        // Only row a should survive: b has no avatar, c has an empty title, d is of type ad, and
        // the last row has no data. a has no playbackCount, so that field is optional while avatar
        // is required.
        answers.add(page(row("smallvideo", "a", "A", "Author", "//h/t.png", "//h/a.png", null),
                row("smallvideo", "b", "B", "Author", "//h/t.png", null, "5"),
                row("smallvideo", "c", "", "Author", "//h/t.png", "//h/a.png", "5"),
                row("ad", "d", "D", "Author", "//h/t.png", "//h/a.png", "5"),
                "{\"type\":\"smallvideo\"}"));
        List<VideoShortBean> rows = fetch();
        assertEquals(1, rows.size());
        VideoShortBean bean = rows.get(0);
        assertEquals("a", bean.getUrl());
        assertEquals("Author", bean.getAuthorName());
        // Protocol-relative //h/... addresses come back with http: in front.
        assertEquals("http://h/t.png", bean.getThumbUrl());
        assertEquals("http://h/a.png", bean.getAvatar());
        // A missing playbackCount is read as an empty string, not null.
        assertEquals("", bean.getPlaybackCount());
    }

    @Test
    public void bodyThatIsNotJsonGivesNoRows() {
        // A body that is not JSON must give an empty list rather than a null result or an
        // exception.
        answers.add("<html>busy</html>");
        assertEquals(0, fetch().size());
    }

    @Test
    public void loadMoreSkipsRowsAlreadyShownAndLikeWithoutCountShowsOne() {
        answers.add(page(row("smallvideo", "a", "A", "S", "//h/t.png", "//h/a.png", null),
                row("smallvideo", "b", "B", "S", "//h/t.png", "//h/a.png", "7")));
        // The second page repeats b, so load-more must drop it and leave a, b, c.
        answers.add(page(row("smallvideo", "b", "B", "S", "//h/t.png", "//h/a.png", "7"),
                row("smallvideo", "c", "C", "S", "//h/t.png", "//h/a.png", "9")));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoShortFragment fragment = new VideoShortFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_video_container);
        VideoShortAdapter adapter = (VideoShortAdapter) list.getAdapter();
        // The fragment's first load brings the first page of two rows.
        waitFor(() -> adapter.getData().size() == 2);

        // A call while BRVAH's own load-more (the list is short) is under way is dropped.
        fragment.onLoadMore();
        // Waiting until both queued pages have been served shows that the list's own load-more
        // made the second request.
        waitFor(answers::isEmpty);
        waitFor(() -> adapter.getData().size() >= 3);
        List<String> urls = new ArrayList<>();
        for (VideoShortBean bean : adapter.getData()) {
            // Joining url and idx checks both that b appears once and that idx follows list
            // position, 0 to 2.
            urls.add(bean.getUrl() + bean.getIdx());
        }
        assertEquals(List.of("a0", "b1", "c2"), urls);

        waitFor(() -> list.getChildCount() > 0);
        // Row a had no playbackCount, so the like count starts from nothing and shows 1.
        list.getChildAt(0).findViewById(R.id.iv_video_like).performClick();
        TextView count = list.getChildAt(0).findViewById(R.id.tv_video_short_like_num);
        assertEquals("1", count.getText().toString());
    }

    /**
     * Makes one request that is not a load-more and returns the first list given to the callback.
     * waitFor idles the main looper while it polls, so callbacks posted there still arrive. A null
     * result fails the assertion instead of being returned.
     */
    private List<VideoShortBean> fetch() {
        List<List<VideoShortBean>> got = new ArrayList<>();
        VideoShortDataHelper helper = new VideoShortDataHelper();
        helper.setCallback((result, isLoadMore) -> got.add(result));
        helper.fetchVideoListData(false);
        waitFor(() -> !got.isEmpty());
        assertNotNull(got.get(0));
        return got.get(0);
    }

    /**
     * Wraps the rows in data.result, the array the feed rows are read from.
     */
    private static String page(String... rows) {
        return "{\"data\":{\"result\":[" + String.join(",", rows) + "]}}";
    }

    /**
     * A null avatar or playbackCount leaves the key out, which is not the same as an empty value.
     * Values are pasted in without escaping, so none may contain a quote.
     */
    private static String row(String type, String url, String title, String source, String thumbUrl, String avatar,
                              String playbackCount) {
        StringBuilder data = new StringBuilder("\"url\":\"" + url + "\",\"title\":\"" + title + "\",\"source\":\""
                + source + "\",\"thumbUrl\":\"" + thumbUrl + "\"");
        if (avatar != null) {
            data.append(",\"avatar\":\"").append(avatar).append('"');
        }
        if (playbackCount != null) {
            data.append(",\"playbackCount\":\"").append(playbackCount).append('"');
        }
        return "{\"type\":\"" + type + "\",\"data\":{" + data + "}}";
    }
}
