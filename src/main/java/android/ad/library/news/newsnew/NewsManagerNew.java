/*
 * Loads news ads for one position. getAdStrategy picks the current strategy, and loadAd turns it
 * into an ordered plan of ad positions. roll then runs on a worker thread and sends one request
 * per plan entry through the requester manager. All requests in a roll share one callbacked flag
 * and one counter, so their callbacks together deliver to the caller at most once. Each callback
 * adds its ads to the shared cache, and the first delivery builds the cache's show list and posts
 * the caller's onLoad on the main thread.
 */
package android.ad.library.news.newsnew;

import android.ad.library.CashLogicBridge;
import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.bean.AbstractAd;
import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.manager.CashThreadManager;
import android.ad.library.manager.RequesterManager;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;
import android.ad.library.model.RequestInfo;
import android.ad.library.model.SceneInfo;
import android.ad.library.news.NewsAdManagerImpl;
import android.ad.library.news.newsnew.cache.NewsNativeAdCacheNew;
import android.ad.library.requester.RequestCallback;
import android.ad.library.utils.CashCacheUtils;
import android.ad.library.utils.CashLogUtil;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses supply the requester manager and strategy provider. Loaded ads go into the shared
 * cache, which is turned into a show list once a baidunews request finishes, or without one once
 * the last request finishes.
 */
public abstract class NewsManagerNew<T extends NewsEntity> {

    /**
     * The ad position of this manager.
     */
    public String position;
    /**
     * Keyed by request type, so a later request of the same type replaces the earlier entry. Rolls
     * on several worker threads write it, so it is a concurrent map.
     */
    public static ConcurrentHashMap<String, Pair<RequestInfo, RequestCallback>> requestMap = new ConcurrentHashMap<>();
    private final boolean checkRequestFrequency = true;
    private RequesterManager<T> requesterManager;
    private NewsNativeAdCacheNew<T> nativeAdCache;
    private AdStrategyProvider adStrategyProvider;
    public long mLastRefreshAdStrategyTime;
    private AdStrategy adStrategy;
    private long lastRequestTime;

    /**
     * Both abstract getters run from this constructor, before any subclass field initializers, so
     * overrides must not depend on subclass fields.
     */
    public NewsManagerNew(String position, NewsNativeAdCacheNew<T> nativeAdCache) {
        this.position = position;
        this.nativeAdCache = nativeAdCache;

        requesterManager = getRequesterManager();
        adStrategyProvider = getAdStrategyProvider();
    }

    public abstract RequesterManager<T> getRequesterManager();

    public abstract AdStrategyProvider getAdStrategyProvider();

    public AdStrategy getAdStrategy() {
        if (adStrategyProvider == null) {
            throw new RuntimeException("ad manager no AdStrategyProvider");
        }

        // Worked case: with the stored value 0 and the field 0, the strategy is reloaded from the
        // server on every call. Once the stored value is, say, 500 and the field matches it, the
        // cached strategy is reused until the stored value changes.
        long mPollingUpdateTime = CashCacheUtils.getLong("adv_polling_update_time", 0L);

        // reload the server strategy when the polling update time changed
        if (mPollingUpdateTime != mLastRefreshAdStrategyTime || mLastRefreshAdStrategyTime == 0) {

            mLastRefreshAdStrategyTime = mPollingUpdateTime;
            adStrategy = adStrategyProvider.getAdStrategyOfServer(position);
        }

        // Falls back to the provider's default when the server gave none. The default is then kept
        // like a server strategy until the next reload.
        if (adStrategy == null) {
            adStrategy = adStrategyProvider.getDefaultAdStrategy(position);
        }

        return adStrategy;
    }

    /**
     * deliverType affects only the early null deliveries below. Results from the requests always
     * reach the callback on the main thread through postHandleSuccess.
     */
    public void loadAd(int deliverType, SceneInfo sceneInfo, Callback<T> callback) {
        final AdStrategy usedAdStrategy = getAdStrategy();

        if (usedAdStrategy == null || !usedAdStrategy.onoff) {
            deliver(deliverType, callback, null);
            CashLogUtil.log(position, "config off!");
            return;
        }

        // calc(false) returns the request plan, and its order sets each request's priority in
        // roll.
        final List<AdPosition> ads = usedAdStrategy.calc(false);
        if (ads == null || ads.isEmpty()) {
            deliver(deliverType, callback, null);
            return;
        }
        if (CashLogUtil.isLoggable()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ads.size(); i++) {
                AdPosition ad = ads.get(i);
                sb.append(ad.channel);
                if (i != ads.size() - 1) {
                    sb.append(",");
                }
            }
            CashLogUtil.log(position, "after random, sequence is " + sb.toString());
        }

        // Requests are started off the calling thread, so loadAd returns before any request is
        // sent.
        CashThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                roll(ads, false, sceneInfo, callback);
            }
        });
    }

    private void roll(final List<AdPosition> ads, final boolean loaded, SceneInfo sceneInfo, final Callback<T> callback) {
        // Every callback of one roll shares these objects. callbacked starts at loaded, so a roll
        // with loaded true never delivers. failedCounter starts at the plan size and is
        // decremented by each non-baidunews completion, whether it succeeds or fails.
        AtomicInteger workComplete = new AtomicInteger(0);
        final AtomicBoolean callbacked = new AtomicBoolean(loaded);
        final AtomicInteger completeFlag = new AtomicInteger(0);
        AtomicInteger failedCounter = new AtomicInteger(ads.size());
        Semaphore timeOut = new Semaphore(1);

        int num = 0;
        for (AdPosition ad : ads) {
            num++;
            NativeAdvCallback<T> nativeCallback;
            // Each request is built with its own result of SceneInfo.clone.
            SceneInfo sceneInfoClone = SceneInfo.clone(sceneInfo);
            RequestInfo requestInfo = new RequestInfo.Builder()
                    .setType(ad.channel)
                    .setVersion(1)
                    .setAppid(ad.appId)
                    .setPosid(ad.positionId)
                    .setMode(ad.mode)
                    .setCount(ad.adCount)
                    .setPlatform(findPlatform(ad.channel))
                    .setSceneInfo(sceneInfoClone)
                    .build();
            // The 1-based position of this entry in the plan.
            requestInfo.priority = num;

            nativeCallback = new NativeAdvCallback<T>(requestInfo, workComplete, completeFlag, ad, nativeAdCache, loaded, callback, requesterManager);
            nativeCallback.setCallbacked(callbacked);
            nativeCallback.setFailedCounter(failedCounter);
            nativeCallback.setTimeOut(timeOut);
            // requestMap is static, so entries from every position and every roll share it.
            requestMap.put(requestInfo.type, new Pair<>(requestInfo, nativeCallback));
            CashLogUtil.log(position, "execute request, plan = " + ad);
            requesterManager.request(requestInfo, nativeCallback);
        }
    }

    // mode 1 delivers on the calling thread, others on the main thread
    private void deliver(int deliverType, final Callback<T> callback, final List<T> ads) {
        if (deliverType == 1) {
            callback.onLoad(ads);
        } else {
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onLoad(ads);
                }
            });
        }
    }

    /**
     * Maps three channel names to platform names. Any other channel, including baidunews, yields
     * null.
     */
    private String findPlatform(String adSource) {
        String platFrom = null;
        if ("gdtsdk".equals(adSource)) {
            platFrom = "gdtsdk";
        } else if ("toutiaosdk".equals(adSource)) {
            platFrom = "toutiaosdk";
        } else if ("jinriverticalvideo".equals(adSource)) {
            platFrom = "toutiaosdkdraw";
        }
        return platFrom;
    }

    /**
     * One per request. Delivery to the caller is driven by the baidunews request, or without one
     * by the last request to finish.
     */
    private static class NativeAdvCallback<T extends NewsEntity> extends RequestCallback<T> {
        final RequestInfo requestInfo;
        final AtomicInteger workComplete;
        final AtomicInteger completeFlag;
        final NewsNativeAdCacheNew<T> nativeAdCache;
        final boolean onLoadInvoked;
        final RequesterManager<T> requestManager;
        final Callback<T> callback;
        /**
         * Elapsed real time when the callback was built, which in roll is just before its request
         * is sent.
         */
        final long requestStartTime;
        AtomicBoolean mCallbacked;
        AtomicInteger mFailedCounter;
        Semaphore timeOutPhore;

        NativeAdvCallback(RequestInfo requestInfo,
                          AtomicInteger workComplete,
                          AtomicInteger completeFlag,
                          AdPosition position,
                          NewsNativeAdCacheNew<T> nativeAdCache,
                          boolean onLoadInvoked,
                          Callback<T> callback,
                          RequesterManager<T> requestManager
        ) {
            this.requestInfo = requestInfo;
            this.workComplete = workComplete;
            this.completeFlag = completeFlag;
            this.nativeAdCache = nativeAdCache;
            this.onLoadInvoked = onLoadInvoked;
            this.callback = callback;
            // Takes the time here so it marks the start of this request.
            requestStartTime = SystemClock.elapsedRealtime();
            this.requestManager = requestManager;
        }

        public void setFailedCounter(AtomicInteger failedCounter) {
            mFailedCounter = failedCounter;
        }

        public void setCallbacked(AtomicBoolean callbacked) {
            mCallbacked = callbacked;
        }

        public void setTimeOut(Semaphore timeOut) {
            timeOutPhore = timeOut;
        }

        @Override
        public void onFail() {
            // A failure counts as completed work. A baidunews failure triggers delivery, and so
            // does the last other request to finish; both pass a null list.
            workComplete.incrementAndGet();
            CashLogUtil.log(requestInfo.sceneInfo.slot, "request failed, adtype=" + requestInfo.type);
            // Example with the plan gdtsdk, toutiaosdk, baidunews: failedCounter starts at 3 and
            // only the two others decrement it, so it stops at 1 and delivery waits for baidunews.
            // With the plan gdtsdk, toutiaosdk, it reaches 0 when the second request finishes.
            if ("baidunews".equals(requestInfo.type)) {
                postHandleSuccess(null);
            } else if (mFailedCounter.decrementAndGet() == 0) {
                postHandleSuccess(null);
            }
        }

        @Override
        public void onSuccess(List<T> list) {
            // The result is handled on a worker thread. list must not be null, because the loop
            // below iterates it.
            CashThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    workComplete.incrementAndGet();
                    CashLogUtil.log(requestInfo.sceneInfo.slot, "onsuccess  task  " + requestInfo.type + "  current worker Complete  " + workComplete.get());
                    // Adds from every callback lock on NewsAdManagerImpl.class, which serializes
                    // their writes into the shared cache.
                    synchronized (NewsAdManagerImpl.class) {
                        for (T ad : list) {
                            nativeAdCache.add(ad, false);
                        }
                    }

                    // Other sources fill the cache and wait for the baidunews result. Without one, the
                    // last of them to finish answers with a null list.
                    if ("baidunews".equals(requestInfo.type)) {
                        // The caller receives the baidunews list itself, not the show list. Ads
                        // from the other sources reach the caller only through the cache.
                        postHandleSuccess(list);
                    } else if (mFailedCounter.decrementAndGet() == 0) {
                        postHandleSuccess(null);
                    }
                }
            });
        }

        private void postHandleSuccess(final List<T> list) {
            // getAndSet lets only the first of the roll's callbacks through. Every later call
            // returns here without touching the cache or the caller.
            if (mCallbacked.getAndSet(true)) {
                return;
            }
            // builds the show list, which inserts the cached ads into the news list
            new ArrayList<>(nativeAdCache.getShowList());
            // Only getShowList's effect on the cache matters in the line above. The posted
            // callback still receives list, which is null unless a baidunews success triggered
            // delivery.
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onLoad(list);
                }
            });
        }
    }

    /**
     * 给上层使用
     */
    public interface Callback<T extends AbstractAd> {
        /**
         * Invoked when loading has finished.
         */
        void onLoad(List<T> ads);
    }

}
