/*
 * Starts each public ad entry point the way app code does and checks what reaches its caller. The
 * checks cover splash timing and teardown, template, manager and news loads, the splash exposure
 * cap, the foreground counter, and the reward video's timeout and reward. Answers posted to the
 * main looper are pumped with awaitOnMain against real time, while timed steps move Robolectric's
 * clock with idleFor or SystemClock.sleep. The private helpers at the end record what callbacks
 * receive into lists and atomics that the assertions read, and two of them build news managers
 * around a strategy provider that logs each position it is asked for.
 */
package android.ad.library;

import static android.ad.library.AdTestSupport.awaitOnMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.bean.AbstractAd;
import android.ad.library.filter.OpenFilterExposureController;
import android.ad.library.flavor.RewardvideoUtils;
import android.ad.library.global.GlobalActivityLifecycleMonitor;
import android.ad.library.manager.AdManager;
import android.ad.library.manager.AdManagerFactory;
import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.manager.RequesterManager;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;
import android.ad.library.model.SceneInfo;
import android.ad.library.news.NewsAdManagerImpl;
import android.ad.library.news.NewsAdRequesterManager;
import android.ad.library.news.NewsManager;
import android.ad.library.news.cache.NewsNativeAdCache;
import android.ad.library.news.newsnew.NewsManagerNew;
import android.ad.library.news.newsnew.cache.NewsNativeAdCacheNew;
import android.ad.library.rewardvideo.listener.RewardVideoAdListener;
import android.ad.library.splash.manager.SplashDelegate;
import android.ad.library.splash.view.SplashView;
import android.ad.library.templatead.TemplateAd;
import android.ad.library.templatead.helper.BigImageAdsHelper;
import android.ad.library.utils.CashCacheUtils;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each public ad job, started as its callers start it, ends in the library's "no fill" answer:
 * the ad networks are the plain stand-ins that never fill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdJobsTest {

    /**
     * Host for views and loads, made fresh in setUp for each test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Audit off; the library is initialised anew before every test.
        AdTestSupport.startAdLibrary(false);
        // Created only: a started activity would stay counted by the foreground monitor.
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void splashShowsItsViewAndFinishesAfterItsDelay() {
        final List<NewsEntity> finished = new ArrayList<>();
        SplashDelegate delegate = new SplashDelegate(activity, origin(finished), 0);
        View view = delegate.onCreateView();
        activity.setContentView(view);
        delegate.onCreate();

        SplashView splash = (SplashView) view;
        assertEquals(View.VISIBLE, splash.getIvSplashView().getVisibility());
        assertNotNull(splash.getLogoIv());
        assertNotNull(splash.getGDTView());
        // 999 ms of looper time leaves the finish pending, and one more millisecond delivers it,
        // pinning the splash delay at exactly 1000 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(finished.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, finished.size());
        // The finish carries no news entity.
        assertNull(finished.get(0));
    }

    @Test
    public void splashLeftBeforeItsDelayNeverFinishes() {
        final List<NewsEntity> finished = new ArrayList<>();
        SplashDelegate delegate = new SplashDelegate(activity, origin(finished), 0);
        activity.setContentView(delegate.onCreateView());
        delegate.onCreate();
        // Destroying before the delay cancels the pending finish, so five seconds of looper time,
        // well past the 1000 ms delay, still deliver nothing.
        delegate.onDestroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(finished.isEmpty());
    }

    @Test
    public void weatherListAdContainerStaysEmpty() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        BigImageAdsHelper helper = new BigImageAdsHelper();
        AtomicBoolean answered = new AtomicBoolean();
        AtomicReference<TemplateAd> got = new AtomicReference<>();
        // Width 0, and a callback that shows any ad it gets in the container, as a screen would.
        helper.getBigImagesAd("slot_weather_ad", 0, ad -> {
            if (ad != null) {
                ad.show(activity, container);
            }
            got.set(ad);
            answered.set(true);
            return true;
        });

        // awaitOnMain pumps the looper for up to 3 s of real time; the answer must come within
        // that time, be null and leave the container without children.
        assertTrue(awaitOnMain(answered, 3000));
        assertNull(got.get());
        assertEquals(0, container.getChildCount());
        // hideAd with nothing shown must neither add children nor throw.
        helper.hideAd();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void eachAdManagerLoadEndsInNoFill() throws Exception {
        List<AdManager<? extends AbstractAd>> managers = new ArrayList<>();
        managers.add(AdManagerFactory.createInteractionAdManager("slot_main_tab_interaction"));
        managers.add(AdManagerFactory.createBannerAdManager("slot_search_detail_banner"));
        managers.add(AdManagerFactory.createDrawFeedAdManager("small_video"));
        managers.add(AdManagerFactory.createManager("open"));
        managers.add(AdManagerFactory.createRenderAdManager("slot_news_image_ad"));
        // nulls counts null answers from all five managers, and all is set only on the fifth, so a
        // manager that answers with an ad or not at all makes the 3 s wait fail.
        final AtomicInteger nulls = new AtomicInteger();
        final AtomicBoolean all = new AtomicBoolean();
        for (AdManager<? extends AbstractAd> manager : managers) {
            // The interaction manager gets no scene: the request goes on with an empty one. The
            // last three wait for no fallback: every position answers without an ad.
            SceneInfo scene = manager == managers.get(0) ? null : new SceneInfo("job", 0);
            // Index 0 holds the only null scene, so every scene reaching this branch exists.
            if (managers.indexOf(manager) >= 2) {
                scene.forceTimeout = false;
            }
            load(manager, scene, () -> {
                if (nulls.incrementAndGet() == 5) {
                    all.set(true);
                }
            });
        }
        assertTrue(awaitOnMain(all, 3000));
    }

    @Test
    public void newsWithAdsAnswersWithoutAds() throws Exception {
        NewsAdManagerImpl manager = new NewsAdManagerImpl("news", new NewsNativeAdCacheNew<>("news", 3));
        AtomicBoolean answered = new AtomicBoolean();
        AtomicReference<List<NewsEntity>> got = new AtomicReference<>();
        // The cast gives the lambda the NewsManagerNew callback type.
        manager.loadAd(2, new SceneInfo("news", 1, 0), (NewsManagerNew.Callback<NewsEntity>) ads -> {
            got.set(ads);
            answered.set(true);
        });
        assertTrue(awaitOnMain(answered, 1000));
        // An unfilled news load answers with a null list, not an empty one.
        assertNull(got.get());
    }

    @Test
    public void newsPlanWithoutBaidunewsAnswersAndEachManagerKeepsItsPosition() throws Exception {
        // asked logs, in call order, each position for which a strategy provider built a default
        // strategy.
        final List<String> asked = new ArrayList<>();
        AtomicBoolean answered = new AtomicBoolean();
        NewsManager<NewsEntity> first = newsManager("news_a", strategyOf("gdtsdk", asked));
        // A second manager is built but never loaded, so a lookup under its position during the
        // first load would show up as the last entry.
        newsManager("news_b", strategyOf("gdtsdk", asked));
        first.loadAd(2, new SceneInfo("news_a", 1, 0), ads -> answered.set(true));
        // Loading the first manager asks for its own position even though another manager was
        // created after it.
        assertEquals("news_a", asked.get(asked.size() - 1));
        assertTrue(awaitOnMain(answered, 1000));

        answered.set(false);
        // The same check for NewsAdManagerImpl with a toutiaosdk strategy; news_d is made
        // afterwards and must not become the position that news_c asks for.
        NewsAdManagerImpl second = new NewsAdManagerImpl("news_c", new NewsNativeAdCacheNew<>("news_c", 3)) {
            @Override
            public AdStrategyProvider getAdStrategyProvider() {
                return strategyOf("toutiaosdk", asked);
            }
        };
        new NewsAdManagerImpl("news_d", new NewsNativeAdCacheNew<>("news_d", 3));
        second.loadAd(2, new SceneInfo("news_c", 1, 0), (NewsManagerNew.Callback<NewsEntity>) ads -> answered.set(true));
        assertEquals("news_c", asked.get(asked.size() - 1));
        assertTrue(awaitOnMain(answered, 1000));
    }

    @Test
    public void splashExposureCountsTodayAndRefusesPastItsCap() throws Exception {
        // The stored count of 9 carries a day prefix other than today's, so the first check counts
        // from zero and reads 1, not 10.
        CashCacheUtils.putString("key_adv_splash_real_time_num", "20000101,9");
        // With a cap of 2, the first check counts 1 and passes, the second counts 2 and passes,
        // and the third counts 3 and is refused; the refused check is still counted.
        OpenFilterExposureController.setExposuredata(new JSONObject("{\"type\":\"open\",\"cap\":2}"));

        assertTrue(OpenFilterExposureController.isValidExposure());
        assertEquals("1", OpenFilterExposureController.getCurSplashNum());
        assertTrue(OpenFilterExposureController.isValidExposure());
        assertFalse(OpenFilterExposureController.isValidExposure());
        assertEquals("3", OpenFilterExposureController.getCurSplashNum());
    }

    @Test
    public void foregroundCounterFollowsStartedActivities() {
        Application app = RuntimeEnvironment.getApplication();
        // The monitor registers once per process; this test's Application gets its own.
        app.registerActivityLifecycleCallbacks(new GlobalActivityLifecycleMonitor());
        final List<String> states = new ArrayList<>();
        GlobalActivityLifecycleMonitor.AppLifeCallback callback = new GlobalActivityLifecycleMonitor.AppLifeCallback() {
            @Override
            public void onAppForeground(Activity a) {
                states.add("foreground");
            }

            @Override
            public void onAppBackground(Activity a) {
                states.add("background");
            }
        };
        GlobalActivityLifecycleMonitor.addAppLifeCallback(callback);
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
            // One started activity makes the app foreground, and stopping it with no other started
            // activity makes the app background.
            assertTrue(CashLogicBridge.isAppForeground());
            controller.stop();
            assertFalse(CashLogicBridge.isAppForeground());
            assertTrue(states.toString(), states.contains("foreground"));
            assertEquals("background", states.get(states.size() - 1));
        } finally {
            // The callback is removed even when an assertion fails, so later tests in the process
            // do not feed this list.
            GlobalActivityLifecycleMonitor.removeAppLifeCallback(callback);
        }
    }

    @Test
    public void rewardVideoListenerGetsItsErrorAfterTheTimeout() throws Exception {
        final AtomicBoolean error = new AtomicBoolean();
        long start = SystemClock.uptimeMillis();
        RewardvideoUtils.loadAd(activity, "rewardsign", listener(error, new ArrayList<>()));
        // The load shows this toast at once, before any answer.
        assertEquals("请求中", ShadowToast.getTextOfLatestToast());
        // Both channels answer without an ad; the 2 x 3 s timeout then ends the load.
        for (int i = 0; i < 100 && !error.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(error.get());
        long took = SystemClock.uptimeMillis() - start;
        // idleFor moves uptime, so took is the looper time spent: at least the 6 s of the two
        // timeouts and under 8 s.
        assertTrue("took " + took, took >= 6000 && took < 8000);
    }

    @Test
    public void rewardIsGrantedWhenTheRewardScreenClosesAfter15Seconds() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new GlobalActivityLifecycleMonitor());
        final List<Boolean> rewards = new ArrayList<>();
        // Built and not kept; the only reward the assertion can see comes through the listener
        // given here.
        new RewardvideoUtils.RewardVideoEndListener(listener(new AtomicBoolean(), rewards));
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create().start();
        ActivityController<TTRewardVideoActivity> reward = Robolectric.buildActivity(TTRewardVideoActivity.class).create().start();
        // Moves Robolectric's clock 15,001 ms, one millisecond past 15 s, between the reward
        // screen starting and stopping.
        SystemClock.sleep(15001);
        reward.stop().destroy();
        host.stop();
        // Runs whatever the lifecycle changes posted; after that, exactly one true reward must
        // have arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true]", rewards.toString());
    }

    /**
     * Named as the ad network's reward screen, which the monitor recognises by name.
     */
    public static class TTRewardVideoActivity extends Activity {
    }

    /**
     * onError sets error, and each reward verdict is appended to rewards.
     */
    private static RewardVideoAdListener listener(final AtomicBoolean error, final List<Boolean> rewards) {
        return new RewardVideoAdListener() {
            @Override
            public void onRewardVerify(boolean rewardResult) {
                rewards.add(rewardResult);
            }

            @Override
            public void onError() {
                error.set(true);
            }
        };
    }

    @SuppressWarnings("unchecked")
    static <T extends AbstractAd> void load(AdManager<T> manager, SceneInfo scene, Runnable onNull) {
        manager.loadAd(2, scene, new AdManager.Callback<T>() {
            @Override
            public boolean onLoad(T ad) {
                if (ad == null) {
                    onNull.run();
                }
                return true;
            }
        });
    }

    /**
     * Overrides both the strategy provider and the requester manager, so the load uses the given
     * strategy with a NewsAdRequesterManager.
     */
    private static NewsManager<NewsEntity> newsManager(String position, final AdStrategyProvider provider) {
        return new NewsManager<NewsEntity>(position, new NewsNativeAdCache<>(position, 3)) {
            @Override
            public AdStrategyProvider getAdStrategyProvider() {
                return provider;
            }

            @Override
            public RequesterManager<NewsEntity> getRequesterManager() {
                return new NewsAdRequesterManager();
            }
        };
    }

    /**
     * Each call logs the position and returns one sdk position on the given channel, holding the
     * whole ratio weight of 100.
     */
    private static AdStrategyProvider strategyOf(final String channel, final List<String> asked) {
        return new AdStrategyProvider() {
            @Override
            public AdStrategy getDefaultAdStrategy(String position) {
                asked.add(position);
                AdStrategy strategy = new AdStrategy(position);
                strategy.adPositions.add(new AdPosition(channel, "app", "pos", "sdk", 1));
                strategy.ratios.add(100);
                return strategy;
            }
        };
    }

    /**
     * Records each finish; the ad-present call is ignored.
     */
    private static SplashDelegate.IOrigin origin(final List<NewsEntity> finished) {
        return new SplashDelegate.IOrigin() {
            @Override
            public void onSplashFinish(NewsEntity newsEntity) {
                finished.add(newsEntity);
            }

            @Override
            public void onSplashAdPresent() {
            }
        };
    }
}
