/*
 * Checks single rules under the ad jobs: the built-in strategy each factory gives for known and
 * unknown slots, which positions AdStrategy.calc keeps, how long a cached ad lives and how
 * back-to-back requests are dropped. Timed cases move Robolectric's clock with SystemClock.sleep,
 * and asynchronous answers are pumped with awaitOnMain.
 */
package android.ad.library;

import static android.ad.library.AdTestSupport.awaitOnMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.cache.NativeAdCache;
import android.ad.library.manager.AdManager;
import android.ad.library.manager.AdManagerFactory;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;
import android.ad.library.model.SceneInfo;
import android.ad.library.templatead.RenderAdManager;
import android.ad.library.templatead.TemplateAd;
import android.app.Application;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The rules the ad jobs rest on: default strategies, channel filter, cache expiry, throttle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRulesTest {

    @Before
    public void setUp() {
        AdTestSupport.startAdLibrary(false);
    }

    @Test
    public void defaultStrategyPerSlot() {
        AdStrategy weather = AdManagerFactory.createRenderAdManager("slot_weather_ad").getAdStrategy();
        // Ratios line up with positions by index: the first ratio belongs to toutiaosdk, the
        // second to gdtsdk.
        assertEquals("[toutiaosdk, gdtsdk]", channels(weather.adPositions));
        assertEquals("[6000, 5000]", weather.ratios.toString());

        AdStrategy interaction = AdManagerFactory.createInteractionAdManager("slot_search_detail_interaction").getAdStrategy();
        assertEquals("1041445797374556", interaction.adPositions.get(1).positionId);

        AdStrategy open = AdManagerFactory.createManager("open").getAdStrategy();
        assertEquals("[6000, 4000]", open.ratios.toString());

        // An unknown slot gets a strategy with no positions rather than null.
        assertTrue(AdManagerFactory.createRenderAdManager("slot_unknown").getAdStrategy().adPositions.isEmpty());
        // No strategy at all: the load answers null at once.
        final AtomicBoolean answered = new AtomicBoolean();
        AdManagerFactory.createDrawFeedAdManager("not_small_video").loadAd(1, new SceneInfo("x", 0),
                new AdManager.Callback<NewsEntity>() {
                    @Override
                    public boolean onLoad(NewsEntity ad) {
                        answered.set(ad == null);
                        return true;
                    }
                });
        // Read right after loadAd with no looper pumping, so the null answer must be delivered
        // synchronously.
        assertTrue(answered.get());
    }

    @Test
    public void onlySdkPositionsOfKnownChannelsAreRequested() {
        AdStrategy strategy = new AdStrategy("slot");
        add(strategy, "toutiaosdk", "sdk");
        add(strategy, "gdtsdk", "api");
        add(strategy, "unknownsdk", "sdk");
        add(strategy, "baidunews", "sdk");
        add(strategy, "jinriverticalvideo", "sdk");
        // calc(false) keeps sdk-mode positions on known channels in their order: gdtsdk falls out
        // for its api mode and unknownsdk for its channel. With true, the count is also three.
        assertEquals("[toutiaosdk, baidunews, jinriverticalvideo]", channels(strategy.calc(false)));
        assertEquals(3, strategy.calc(true).size());

        // Four ratios against five positions make calc give null instead of a list.
        strategy.ratios.remove(0);
        assertNull(strategy.calc(false));
    }

    @Test
    public void cachedAdExpiresAfterThirtyMinutes() throws Exception {
        NativeAdCache<NewsEntity> cache = new NativeAdCache<>("slot", 3);
        cache.add(new TemplateAd(), false);
        // Exactly 30 × 60 × 1000 = 1,800,000 ms after adding, the ad still counts; one more
        // millisecond expires it.
        SystemClock.sleep(30 * 60 * 1000);
        assertTrue(cache.hasMore());
        SystemClock.sleep(1);
        assertFalse(cache.hasMore());
    }

    @Test
    public void requestWithin50msOfTheLastIsDropped() throws Exception {
        RenderAdManager manager = AdManagerFactory.createRenderAdManager("slot_hot_search_adv");
        AtomicBoolean first = new AtomicBoolean();
        AtomicBoolean second = new AtomicBoolean();
        AtomicBoolean third = new AtomicBoolean();
        manager.loadAd(2, new SceneInfo("slot_hot_search_adv", 0), answer(first));
        manager.loadAd(2, new SceneInfo("slot_hot_search_adv", 0), answer(second));
        // The first request is answered within 3 s; the second, sent with no time between, gets no
        // answer within 1.5 s.
        assertTrue(awaitOnMain(first, 3000));
        assertFalse(awaitOnMain(second, 1500));

        // Both Robolectric's clock and real time move 50 ms before the third request, which must
        // then be answered.
        SystemClock.sleep(50);
        Thread.sleep(50);
        manager.loadAd(2, new SceneInfo("slot_hot_search_adv", 0), answer(third));
        assertTrue(awaitOnMain(third, 3000));
    }

    /**
     * Marks any answer, null or filled.
     */
    private static AdManager.Callback<NewsEntity> answer(final AtomicBoolean answered) {
        return new AdManager.Callback<NewsEntity>() {
            @Override
            public boolean onLoad(NewsEntity ad) {
                answered.set(true);
                return true;
            }
        };
    }

    /**
     * Each position gets a ratio of 100, keeping ratios and positions the same length.
     */
    private static void add(AdStrategy strategy, String channel, String mode) {
        strategy.adPositions.add(new AdPosition(channel, "app", "pos", mode, 1));
        strategy.ratios.add(100);
    }

    /**
     * Each element must be an AdPosition; returns the channel names in list order.
     */
    private static String channels(List<?> positions) {
        List<String> names = new ArrayList<>();
        for (Object position : positions) {
            names.add(((AdPosition) position).channel);
        }
        return names.toString();
    }
}
