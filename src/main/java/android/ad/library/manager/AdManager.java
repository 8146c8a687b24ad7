/*
 * Loads ads for one slot. loadAd first serves an unused, unexpired ad from the NativeAdCache and
 * then, if needed, takes an ordered position list from the AdStrategy and hands it to roll on a
 * worker thread. roll starts the requests one after another, paced by a one-permit semaphore.
 * NativeAdvCallback instances share atomic counters so that at most one fresh ad reaches the
 * caller and the rest go to the cache. Subclasses supply the strategy provider and requester
 * manager. Results run inline or are posted to the main thread, depending on deliverType.
 */
package android.ad.library.manager;

import android.ad.library.CashLogicBridge;
import android.ad.library.bean.AbstractAd;
import android.ad.library.cache.NativeAdCache;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;
import android.ad.library.model.RequestInfo;
import android.ad.library.model.SceneInfo;
import android.ad.library.requester.RequestCallback;
import android.ad.library.utils.CashCacheUtils;
import android.ad.library.utils.CashLogUtil;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AdManager<T extends AbstractAd> {
    private RequesterManager<T> requesterManager;
    protected String position;
    /**
     * Wall-clock time in ms of the last request batch, used to drop calls that arrive within 50 ms
     * of it.
     */
    private long lastRequestTime;
    private NativeAdCache<T> nativeAdCache;
    private AdStrategyProvider adStrategyProvider;
    private AdStrategy adStrategy;
    private final boolean checkRequestFrequency = true;
    /**
     * Stored polling time seen at the last strategy refresh. 0 means no refresh has been recorded
     * yet.
     */
    public long mLastRefreshAdStrategyTime;

    /**
     * 广告策略生成器
     */
    public abstract AdStrategyProvider getAdStrategyProvider();

    public abstract RequesterManager<T> getRequesterManager();

    public AdManager(String position, NativeAdCache<T> nativeAdCache) {
        this.position = position;
        this.nativeAdCache = nativeAdCache;
        // Both getters are overridable methods called from this constructor, so subclass overrides
        // run before the subclass's own fields are set and must not depend on them.
        requesterManager = getRequesterManager();
        adStrategyProvider = getAdStrategyProvider();
    }

    public AdStrategy getAdStrategy() {
        if (adStrategyProvider == null) {
            throw new RuntimeException("ad manager no AdStrategyProvider");
        }
        // The server strategy is reloaded when the stored polling time differs from the last one
        // seen, or when none has been seen. If the stored value stays 0, every call queries again,
        // and on a null result rebuilds the default.
        long checkTime = CashCacheUtils.getLong("adv_polling_update_time", 0L);
        if (checkTime != mLastRefreshAdStrategyTime
                || mLastRefreshAdStrategyTime == 0) {
            mLastRefreshAdStrategyTime = checkTime;
            adStrategy = adStrategyProvider.getAdStrategyOfServer(position);
        }
        // A null server strategy falls back to the provider's default for this position.
        if (adStrategy == null) {
            adStrategy = adStrategyProvider.getDefaultAdStrategy(position);
        }
        return adStrategy;
    }

    /**
     * Synchronous peek: returns the cached ad, or null on a cache miss or when the config is off.
     * Network results arrive on other threads after this returns. Because this callback's onLoad
     * returns false, those ads stay in the cache.
     */
    public T peekAd(SceneInfo sceneInfo) {
        final Object[] result = new Object[1];
        loadAd(1, sceneInfo, new Callback<T>() {
            @Override
            public boolean onLoad(T nativeAdvBase) {
                result[0] = nativeAdvBase;
                return false;
            }
        });
        return (T) result[0];
    }

    /**
     * @param deliverType 返回是否阻塞请求，1为同步回调
     */
    public void loadAd(int deliverType, final SceneInfo sceneInfo, final Callback<T> callback) {
        // A null callback becomes a base Callback whose onLoad returns true. deliver then never
        // gets null, and any ad offered counts as used.
        final Callback<T> tCallback = callback == null ? new Callback<T>() : callback;
        final AdStrategy adStrategy = getAdStrategy();
        // When the strategy is switched off or the client is in audit mode, null is delivered
        // straight away and no request is made.
        if (adStrategy != null && adStrategy.onoff && !CashLogicBridge.getClientParams().isAudit()) {
            T cacheValue = nativeAdCache.get();
            CashLogUtil.log(position, " peek ad from cache  " + cacheValue);
            boolean hasCallback = false;
            // Exposed or expired cached ads are not served. Loading then proceeds as a cache miss.
            if (cacheValue != null && !cacheValue.isExposured() && !cacheValue.isExpired()) {
                CashLogUtil.log(position, "cache available! topic=" + cacheValue.getTopic());
                cacheValue.setIsFromQueue(true);
                deliver(deliverType, tCallback, cacheValue);
                hasCallback = true;
                // With synchronous delivery, loading continues only to refill the cache when it
                // holds nothing more after this ad. Posted delivery always stops after serving
                // from the cache.
                if (deliverType == 1) {
                    if (nativeAdCache.hasMore()) {//有缓存数据就不加载了
                        return;
                    } else {
                        CashLogUtil.log(position, "check next,but next not available");
                    }
                } else {
                    return;
                }
            } else {
                CashLogUtil.log(position, "cache unavailable!");
            }
            long now = System.currentTimeMillis();
            // A call within 50 ms of the previous request returns here. If nothing was served from
            // the cache, the callback gets no answer for this call.
            if (now - lastRequestTime < 50) {
                CashLogUtil.log(position, "the duration too short! abort");
                return;
            }
            lastRequestTime = now;

            final List<AdPosition> positionList = adStrategy.calc(true);
            // No positions after calc means null is delivered, unless a cached ad was already
            // handed out.
            if (positionList == null || positionList.isEmpty()) {
                if (!hasCallback) {
                    deliver(deliverType, tCallback, null);
                }
                return;
            }

            if (CashLogUtil.isLoggable()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < positionList.size(); i++) {
                    builder.append(positionList.get(i).channel);
                    if (i != positionList.size() - 1) {
                        builder.append(",");
                    }
                }
                CashLogUtil.log(position, "after random, sequence is " + builder.toString());
            }

            // Copied to a final local so the anonymous Runnable can read it.
            final boolean hasCallback1 = hasCallback;
            // roll blocks on semaphore waits of up to 500 ms per position plus a final wait, so it
            // runs off the caller's thread.
            CashThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    roll(positionList, hasCallback1, sceneInfo, tCallback);
                }
            });
        } else {
            deliver(deliverType, tCallback, null);
            CashLogUtil.log(position, "config off!");
        }
    }

    /**
     * Issues one request per position in list order and stops once an ad has been delivered. With
     * sceneInfo null or forceTimeout set, it guarantees the caller a null answer after a bounded
     * wait.
     */
    private void roll(final List<AdPosition> positionList, boolean hasCallback, final SceneInfo sceneInfo,
                      final Callback<T> callback) {
        // workComplete becomes 1 once a result is delivered or the wait times out. taskCounter
        // counts requests still outstanding. failedCounter reaches 0 only when every position has
        // failed or answered with no ad.
        final AtomicInteger workComplete = new AtomicInteger(0);
        final AtomicInteger taskCounter = new AtomicInteger(0);
        final AtomicBoolean callbacked = new AtomicBoolean(hasCallback);
        final AtomicInteger failedCounter = new AtomicInteger(positionList.size());
        int timeout = 1000;
        // One permit: the first tryAcquire takes it at once. Each later one waits until a callback
        // releases it, which happens when taskCounter reaches 0, or until 500 ms pass. Example: if
        // A fails at 200 ms, B starts at about 200 ms; if A stays silent, B starts at 500 ms.
        Semaphore semaphore = new Semaphore(1);
        int priority = 0;
        for (AdPosition position : positionList) {
            //防止Semaphore被release多次，导致跳至下一个循环。先尝试acquire
            try {
                // The result of tryAcquire is ignored, so a timed-out wait still goes on to the
                // next request.
                semaphore.tryAcquire(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
            taskCounter.incrementAndGet();
            // Set once an ad went to the caller or the final timeout fired, so the remaining
            // positions are not requested.
            if (workComplete.get() == 1) {
                return;
            }
            // Priority numbers run 1, 2, 3 in strategy order.
            priority++;
            SceneInfo cloneSceneInfo = SceneInfo.clone(sceneInfo);
            RequestInfo requestInfo = new RequestInfo.Builder()
                    .setType(position.channel).setVersion(1).setAppid(position.appId)
                    .setPosid(position.positionId).setMode(position.mode)
                    .setCount(position.adCount).setPlatform(findPlatform(position.channel))
                    .setSceneInfo(cloneSceneInfo)
                    .build();
            requestInfo.priority = priority;
            final NativeAdvCallback<T> nativeAdvCallback = new NativeAdvCallback<T>(requestInfo, workComplete, taskCounter,
                    semaphore, position, nativeAdCache, hasCallback, callback);
            nativeAdvCallback.setCallbacked(callbacked);
            nativeAdvCallback.setFailedCounter(failedCounter);

            CashLogUtil.log(this.position, "execute request, plan = " + position);
            requesterManager.request(requestInfo, nativeAdvCallback);
        }
        
        // The final wait lasts up to 1000 ms for the outstanding requests to end. If nothing was
        // delivered by then, work is marked complete and null is posted. A success that arrives
        // later finds workComplete at 1 and only fills the cache.
        if (sceneInfo == null || sceneInfo.forceTimeout) {
            try {
                semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }

            if (workComplete.compareAndSet(0, 1)) {
                if (!callbacked.getAndSet(true)) {//没有回调
                    CashLogUtil.log(this.position, "execute request, timeout callback failed");
                    deliver(2, callback, null);
                }
            }
        }
    }

    /**
     * deliverType 1 calls back on the current thread. Any other value posts the call to the main
     * thread.
     */
    private void deliver(int deliverType, final Callback<T> callback, final T finalAdv) {
        if (deliverType == 1) {
            callback.onLoad(finalAdv);
        } else {
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onLoad(finalAdv);
                }
            });
        }
    }

    /**
     * Maps a strategy channel to the platform name for the request. Example: jinriverticalvideo
     * gives toutiaosdkdraw, and unknown channels give null.
     */
    private String findPlatform(String channel) {
        if ("gdtsdk".equals(channel)) {
            return "gdtsdk";
        } else if ("toutiaosdk".equals(channel)) {
            return "toutiaosdk";
        } else if ("jinriverticalvideo".equals(channel)) {
            return "toutiaosdkdraw";
        }
        return null;
    }

    /**
     * Per-request callback that shares roll's counters, semaphore and callbacked flag with its
     * siblings.
     */
    private static class NativeAdvCallback<T extends AbstractAd> extends RequestCallback<T> {
        final NativeAdCache<T> nativeAdCache;
        /**
         * True when the caller already received a cached ad, so fresh ads from this request only
         * go to the cache.
         */
        final boolean onLoadInvoked;
        final Callback<T> callback;
        final Semaphore semaphore;
        final RequestInfo requestInfo;
        final AtomicInteger workComplete;
        final AtomicInteger taskCounter;
        final long requestStartTime;
        AtomicBoolean mCallbacked;
        AtomicInteger mFailedCounter;

        public void setFailedCounter(AtomicInteger failedCounter) {
            mFailedCounter = failedCounter;
        }

        public void setCallbacked(AtomicBoolean callbacked) {
            mCallbacked = callbacked;
        }

        NativeAdvCallback(RequestInfo requestInfo, AtomicInteger workComplete, AtomicInteger taskCounter,
                                 Semaphore semaphore, AdPosition position, NativeAdCache<T> nativeAdCache,
                                 boolean onLoadInvoked, Callback<T> callback) {
            this.requestInfo = requestInfo;
            this.workComplete = workComplete;
            this.taskCounter = taskCounter;
            this.semaphore = semaphore;
            this.nativeAdCache = nativeAdCache;
            this.onLoadInvoked = onLoadInvoked;
            this.callback = callback;
            requestStartTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFail() {
            CashLogUtil.log(requestInfo.sceneInfo.slot, "request failed, adtype=" + requestInfo.type);
            // Releasing only when the last outstanding request ends lets roll's loop, or its final
            // wait, continue.
            if (taskCounter.decrementAndGet() == 0) {
                semaphore.release();
            }
            //当失败计数为0时，则以失败回调
            if (mFailedCounter.decrementAndGet() == 0) {
                if (!mCallbacked.getAndSet(true)) {//首次回调，以失败进行回调
                    CashLogUtil.log(requestInfo.sceneInfo.slot, "request failed, callback invoked!");
                    CashLogicBridge.postOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoad(null);
                        }
                    });
                }
            }
        }

        @Override
        public void onSuccess(List<T> advList) {
            CashLogUtil.log(requestInfo.sceneInfo.slot, "success callback    " + advList);
            postHandleSuccess(advList);
            SystemClock.elapsedRealtime();
        }

        /**
         * Success handling runs on the main thread, so cache updates and callback.onLoad happen
         * there.
         */
        private void postHandleSuccess(final List<T> advList) {
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (advList == null || advList.isEmpty()) {
                        CashLogUtil.log(requestInfo.sceneInfo.slot, "request success, but there is no adv. adtype=" + requestInfo.type);
                        // No ad counts as a failed position, so the all-failed answer still comes.
                        if (mFailedCounter.decrementAndGet() == 0 && !mCallbacked.getAndSet(true)) {
                            callback.onLoad(null);
                        }
                    } else {
                        CashLogUtil.log(requestInfo.sceneInfo.slot, "request success, size = " + advList.size() + ". adtype=" + requestInfo.type);

                        // Only the first non-empty success claims completion. It also stops roll
                        // from issuing further requests, even when the caller was already served
                        // from the cache.
                        if (workComplete.compareAndSet(0, 1)) {

                            if (!onLoadInvoked && !mCallbacked.getAndSet(true)) {
                                T cacheAdv = advList.get(0);

                                // An ad the caller reports as used is removed so it is not also
                                // cached. If it is reported unused, it joins the cache with the
                                // rest.
                                if (callback.onLoad(cacheAdv)) {
                                    advList.remove(0);
                                }
                            }
                        }
                        for (T adv : advList) {
                            nativeAdCache.add(adv, false);
                        }
                    }

                    // The count drops only after this result is handled, so roll's next request
                    // waits for it.
                    if (taskCounter.decrementAndGet() == 0) {
                        semaphore.release();
                    }
                }
            });
        }

    }

    /**
     * Caller-side receiver of a loaded ad, or of null when none could be obtained.
     */
    public static class Callback<T extends AbstractAd> {

        /**
         * 手动加载广告，返回广告是否被使用，如果没有被使用，会放置在广告缓存队列中。
         * 对于比较复杂的广告，可以使用柔性的加载方式：使用较快的广告优先展现，较慢的广告加入缓存，再有场景通过peek接口随时来取。
         *
         * @return true为广告被使用; false为广告未被使用
         */
        public boolean onLoad(T advBase) {
            return true;
        }
    }

    /**
     * Does nothing when no cache was set. Otherwise it passes source through to the cache's
     * clearAd.
     */
    public void clearCacheAd(int source) {
        if (nativeAdCache != null) {
            nativeAdCache.clearAd(source);
        }
    }

}
