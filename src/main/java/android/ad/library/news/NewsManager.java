/*
 * Loads news ads for one position by requesting every channel in the ad strategy at once and
 * merging the results into a shared native ad cache. loadAd fetches the strategy, reloading it
 * from the server when a cached update time changes, and hands the position list to roll on a
 * worker thread. roll builds one RequestInfo and one NativeAdvCallback per channel. The callbacks
 * of one roll share counters, a delivered flag and a semaphore, so the caller's Callback receives
 * the cache's show list once. A "baidunews" success waits briefly for the other channels and can
 * re-send their stored requests through the static requestMap before it delivers.
 */
package android.ad.library.news;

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
import android.ad.library.news.cache.NewsNativeAdCache;
import android.ad.library.requester.RequestCallback;
import android.ad.library.utils.CashCacheUtils;
import android.ad.library.utils.CashLogUtil;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *     描述:一些广告业务的上层逻辑基类，抽象方法由子类完成。
 */

public abstract class NewsManager<T extends NewsEntity> {

    // 上次刷新广告策略时记录的策略更新时间
    public long mLastRefreshAdStrategyTime;
    private NewsNativeAdCache<T> nativeAdCache;
    private RequesterManager<T> requesterManager;
    private final boolean checkRequestFrequency = true;
    private AdStrategyProvider adStrategyProvider;
    /**
     * Cached strategy; only getAdStrategy replaces it.
     */
    private AdStrategy adStrategy;
    /**
     * The ad position of this manager. getAdStrategy and the logs read it.
     */
    public String position;
    private long lastRequestTime;

    /**
     * Static and keyed by channel type. roll overwrites the entries, and a baidunews success
     * clears the map. appendAdRequest re-sends a stored pair with its original callback. Rolls and
     * callbacks on several worker threads use it, so it is a concurrent map.
     */
    public static ConcurrentHashMap<String, Pair<RequestInfo, RequestCallback>> requestMap = new ConcurrentHashMap<>();

    /**
     * The abstract factories are called from this constructor. Their subclass implementations
     * therefore run before the subclass's own field initializers and must not rely on that state.
     */
    public NewsManager(String position, NewsNativeAdCache<T> nativeAdCache) {
        this.position = position;
        this.nativeAdCache = nativeAdCache;
        requesterManager = getRequesterManager();
        adStrategyProvider = getAdStrategyProvider();
    }

    /**
     * One instance per channel request in a roll. workComplete counts finished requests, and
     * mFailedCounter counts outcomes still awaited from non-baidunews work, reaching 0 when the
     * last one ends. mCallbacked makes delivery happen once, csjComplete and gdtComplete record
     * which of those two channels succeeded, and timeOutPhore lets the baidunews path wait for
     * another channel to fill the cache. The three setters must be called before the request is
     * sent.
     */
    private static class NativeAdvCallback<T extends NewsEntity> extends RequestCallback<T> {
        final RequestInfo requestInfo;
        final AtomicInteger completeFlag;
        final AtomicInteger workComplete;//已完成的请求数量
        final boolean onLoadInvoked;
        final long requestStartTime;
        final AtomicBoolean csjComplete;
        final NewsNativeAdCache<T> nativeAdCache;
        final AtomicBoolean gdtComplete;
        AtomicInteger mFailedCounter;
        AtomicBoolean mCallbacked;
        final RequesterManager<T> requestManager;
        final Callback<T> callback;
        Semaphore timeOutPhore;

        NativeAdvCallback(RequestInfo requestInfo, AtomicInteger workComplete, AtomicInteger completeFlag,
                          AtomicBoolean csjComplete, AtomicBoolean gdtComplete,
                          AdPosition plan, NewsNativeAdCache<T> nativeAdCache, boolean onLoadInvoked, Callback<T> callback,
                          RequesterManager<T> requestManager) {
            this.requestInfo = requestInfo;
            this.workComplete = workComplete;
            this.completeFlag = completeFlag;
            this.nativeAdCache = nativeAdCache;
            this.onLoadInvoked = onLoadInvoked;
            this.callback = callback;
            this.requestStartTime = SystemClock.elapsedRealtime();
            this.requestManager = requestManager;
            this.csjComplete = csjComplete;
            this.gdtComplete = gdtComplete;
        }

        public void setFailedCounter(AtomicInteger failedCounter) {
            mFailedCounter = failedCounter;
        }

        public void setCallbacked(AtomicBoolean callbacked) {
            mCallbacked = callbacked;
        }


        public void setTimeOut(Semaphore timeOutPhore) {
            this.timeOutPhore = timeOutPhore;
        }

        @Override
        public void onFail() {
            // A failure counts as a completion. A baidunews failure delivers the current show list,
            // and so does the last other request to finish, so the caller still gets an answer.
            workComplete.incrementAndGet();
            CashLogUtil.log(requestInfo.sceneInfo.slot, "request failed, adtype=" + requestInfo.type);
            if ("baidunews".equals(requestInfo.type)) {
                postHandleSuccess();
            } else if (mFailedCounter.decrementAndGet() == 0) {
                postHandleSuccess();
            }
        }

        @Override
        public void onSuccess(final List<T> list) {
            // The baidunews branch can block for up to a second on the semaphore; running the work
            // through CashThreadManager keeps that wait off the thread that called onSuccess.
            CashThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    workComplete.incrementAndGet();
                    CashLogUtil.log(requestInfo.sceneInfo.slot, "onsuccess  task  " + requestInfo.type + "  current worker Complete  " + workComplete.get());
                    // toutiaosdk is marked done when it succeeds among the first three
                    // completions, gdtsdk only among the first two; the baidunews re-send choices
                    // below read these flags.
                    if (workComplete.get() <= 3 && "toutiaosdk".equals(requestInfo.type)) {
                        csjComplete.set(true);
                    } else if (workComplete.get() < 3 && "gdtsdk".equals(requestInfo.type)) {
                        gdtComplete.set(true);
                    }
                    // The news cache is cleared before baidunews items are added, so whatever
                    // other channels added earlier is dropped first.
                    if ("baidunews".equals(requestInfo.type)) {
                        nativeAdCache.clearNewsCache();
                    }
                    // The class-wide lock means callbacks from any roll or manager add their lists
                    // one at a time.
                    synchronized (NewsAdManagerImpl.class) {
                        for (T element : list) {
                            nativeAdCache.add(element, false);
                        }
                    }
                    /**
                     * 首先第一个执行到这里之后，一定能够在这里进行拿到最终结果，默认都没有拿到.
                     * (1) 第一种情况，百度渠道不是第一个，此时需要直接回调
                     * (2) 第二种情况，百度是第一个，此时需要拿其它渠道的结果，即使补请求，回调的地方切忌不能在这里放行
                     */
                    if ("baidunews".equals(requestInfo.type)) { /** 百度渠道在哪个环节执行到这里 */
                        if (!nativeAdCache.isAdPrepare()) {  /*1*/
                            try {
                                // The roll's semaphore starts with one permit, so the first wait
                                // in a roll returns at once. Later waits last until a channel that
                                // filled the cache releases a permit, or until 500 ms pass. The
                                // return value is not checked; the code goes on either way.
                                timeOutPhore.tryAcquire(500, TimeUnit.MILLISECONDS);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!nativeAdCache.isAdPrepare()) {  //如果一个竞价拿不到，可以再补发
                                // workComplete tells how many requests of this roll have ended.
                                // Example: baidunews ends second after a toutiaosdk success, so
                                // workComplete is 2, csjComplete is true and gdtComplete is false,
                                // and toutiaosdk is requested again.
                                if (workComplete.get() == 1) {  //网盟和CSJ都需要接着拿
                                    appendAdRequest("toutiaosdk");
                                    appendAdRequest("gdtsdk");
                                } else if(workComplete.get() == 2){
                                    if(csjComplete.get() && !gdtComplete.get()){
                                        appendAdRequest("toutiaosdk");
                                    }
                                    else if (!csjComplete.get() && gdtComplete.get()) {
                                        appendAdRequest("gdtsdk");
                                    }
                                }else if( workComplete.get() == 3){
                                    if(!csjComplete.get()){
                                        appendAdRequest("gdtsdk");
                                    }
                                    if(!gdtComplete.get()){
                                        appendAdRequest("toutiaosdk");
                                    }
                                    if(gdtComplete.get() && csjComplete.get()){
                                        appendAdRequest("toutiaosdk");
                                    }
                                }
                                try {
                                    // Gives the re-sent requests up to 500 ms to fill the cache
                                    // before the show list is delivered.
                                    timeOutPhore.tryAcquire(500, TimeUnit.MILLISECONDS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Clearing the static map stops any later appendAdRequest, in any manager,
                        // from re-sending the stored requests.
                        requestMap.clear();
                        postHandleSuccess();
                    } else { /**<2>*/
                        // Frees a waiting baidunews callback once this channel has made the cache
                        // ready.
                        if (nativeAdCache.isAdPrepare()) {
                            timeOutPhore.release(); /**Release it to normally dispatch other request tasks*/
                        }
                        // Without a baidunews request, the last request to finish delivers.
                        if (mFailedCounter.decrementAndGet() == 0) {
                            postHandleSuccess();
                        }
                    }
                }
            });
        }

        /**
         * Re-sends the stored request for a channel with the callback it was first paired with.
         * mFailedCounter is raised first so that the re-sent outcome is also waited for. The map
         * is static and keyed only by type, so the pair is whatever the latest roll of any manager
         * stored; with no pair, this only logs.
         */
        private void appendAdRequest(String type) {
            Pair<RequestInfo, RequestCallback> disabledPair = requestMap.get(type);
            if (disabledPair != null) {
                mFailedCounter.incrementAndGet();
                requestManager.request(disabledPair.first, disabledPair.second);
            }
            CashLogUtil.log(requestInfo.sceneInfo.slot, "workComplete " + workComplete.get() + "append request  " + type);
        }
        /**
         * getAndSet lets only the first caller in a roll deliver. If roll was called with
         * cancelable true, the flag starts set and nothing is delivered. The show list is copied
         * on this thread before being posted to the main thread.
         */
        private void postHandleSuccess() {
            if (mCallbacked.getAndSet(true)) {
                return;
            }
            final List showList = new ArrayList(nativeAdCache.getShowList());
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onLoad(showList);
                }
            });
        }
    }


    /**
     * 根据广告策略依次向各渠道请求广告
     *
     * @param requestType 为 1 时直接回调，否则在主线程回调
     */
    public void loadAd(final int requestType, final SceneInfo sceneInfo, final Callback<T> callback) {
        // requestType only affects the switched-off and empty cases; results from roll are always
        // posted to the main thread.
        final AdStrategy adStrategy = getAdStrategy();

        if (null != adStrategy && adStrategy.onoff
        ) {
            // calc(false) keeps the strategy's stored order, and roll numbers priority in that
            // order.
            final List<AdPosition> positionList = adStrategy.calc(false /*not useProbability*/);
            /*
                 没有策略或者经过计算之后没有合适的策略，直接回调，返回空数据
             */
            if (null == positionList || positionList.isEmpty()) {
                // The callback gets null here, not an empty list.
                deliver(requestType, callback, null);
                return;
            }
            // The sequence string is built only when logging is on, so a normal run skips the
            // work.
            if (CashLogUtil.isLoggable()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < positionList.size(); i++) {
                    stringBuilder.append(positionList.get(i).channel);
                    if (i != positionList.size() - 1) {
                        stringBuilder.append(",");
                    }
                }

                CashLogUtil.log(position, "after random, sequence is " + stringBuilder.toString());
            }


            // loadAd returns before any request is sent; roll runs on a worker thread.
            CashThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    roll(positionList, false, sceneInfo, callback);
                }
            });

        } else {
            deliver(requestType, callback, null);
            CashLogUtil.log(position, "config off!");
        }
    }


    /**
     * 循环调用每一个渠道的广告请求
     */
    private void roll(List<AdPosition> planList,
                      boolean cancelable, SceneInfo sceneInfo, Callback callback) {
        // State shared by every callback in this roll. Example plan [baidunews, toutiaosdk,
        // gdtsdk]: failedCounter is 3; successes of toutiaosdk and gdtsdk bring it to 1. baidunews
        // does not decrement it and delivers itself, so delivery follows the baidunews result.
        AtomicInteger workComplete = new AtomicInteger(0);
        int index = 0;
        AtomicBoolean callbacked = new AtomicBoolean(cancelable);
        AtomicInteger completeFlag = new AtomicInteger(0);
        AtomicBoolean csjComplete = new AtomicBoolean(false);
        AtomicBoolean gdtComplete = new AtomicBoolean(false);
        AtomicInteger failedCounter = new AtomicInteger(planList.size());
        // One permit, so the first wait on the baidunews path does not block.
        Semaphore timeOutPhore = new Semaphore(1);
        for (AdPosition plan : planList) {
            index++;
            // Each request gets its own scene copy, so a requester changing index or
            // localAdPosition does not affect the others.
            SceneInfo clone = SceneInfo.clone(sceneInfo);
            RequestInfo requestInfo = new RequestInfo.Builder()
                    .setType(plan.channel)
                    .setVersion(1)
                    .setAppid(plan.appId)
                    .setPosid(plan.positionId)
                    .setMode(plan.mode)
                    .setCount(plan.adCount)
                    .setPlatform(findPlatform(plan.channel))
                    .setSceneInfo(clone)
                    .build();
            requestInfo.priority = index;
            final NativeAdvCallback<T> nativeAdvCallback = new NativeAdvCallback<>(requestInfo, workComplete, completeFlag,
                    csjComplete, gdtComplete, plan, nativeAdCache, cancelable, callback, requesterManager);
            // The shared counters and semaphore are attached before the request is sent, since its
            // callback may run before this loop ends.
            nativeAdvCallback.setCallbacked(callbacked);
            nativeAdvCallback.setFailedCounter(failedCounter);
            nativeAdvCallback.setTimeOut(timeOutPhore);
            // Replaces any entry for the same type from an earlier roll; if a plan lists a channel
            // twice, only the later pair stays.
            requestMap.put(requestInfo.type, new Pair<RequestInfo, RequestCallback>(requestInfo, nativeAdvCallback));
            CashLogUtil.log(position, "execute request, plan = " + plan);
            requesterManager.request(requestInfo, nativeAdvCallback);

        }
    }


    /**
     * 获取适应的广告策略
     */
    public AdStrategy getAdStrategy() {
        // A subclass whose getAdStrategyProvider returns null makes every load fail here.
        if (adStrategyProvider == null) {
            throw new RuntimeException("ad manager no AdStrategyProvider");
        }

        // The server strategy is fetched again when the cached "adv_polling_update_time" differs
        // from the last one seen, or when none has been recorded. Example: if the stored time
        // stays 0, mLastRefreshAdStrategyTime stays 0 and every call fetches again.
        long pollingUpdateTime = CashCacheUtils.getLong("adv_polling_update_time", 0L);
        if (pollingUpdateTime != mLastRefreshAdStrategyTime || mLastRefreshAdStrategyTime == 0) {
            mLastRefreshAdStrategyTime = pollingUpdateTime;
            adStrategy = adStrategyProvider.getAdStrategyOfServer(position);
        }
        // The default also replaces a null server result, and it is kept until the next refetch.
        if (adStrategy == null) {
            // 如果服务器配置的无法获取，则采用客户端默认方式
            adStrategy = adStrategyProvider.getDefaultAdStrategy(position);
        }
        return adStrategy;
    }


    /**
     * Receives the cache's show list, or null when no strategy applies.
     */
    public interface Callback<T extends AbstractAd> {
        void onLoad(List<T> list);
    }


    public abstract AdStrategyProvider getAdStrategyProvider();

    public abstract RequesterManager<T> getRequesterManager();

    /**
     * Type 1 calls the callback on the current thread; any other value posts the call to the main
     * thread.
     */
    private void deliver(int type, final Callback<T> callback, final List<T> list) {
        if (type == 1) {
            callback.onLoad(list);
        } else {
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onLoad(list);
                }
            });
        }
    }

    /**
     * Maps gdtsdk to gdtsdk, toutiaosdk to toutiaosdk and jinriverticalvideo to toutiaosdkdraw;
     * any other channel, baidunews included, gets a null platform.
     */
    private String findPlatform(String type) {
        return !"gdtsdk".equals(type) ? ("toutiaosdk".equals(type) ? "toutiaosdk" :
                ("jinriverticalvideo".equals(type) ? "toutiaosdkdraw" : null)) : "gdtsdk";
    }

    /***
     * 清空单个位置的广告
     */
    public void clearCacheAd(int adSource ){
        // Does nothing when the manager has no cache.
        if(nativeAdCache!=null)
            nativeAdCache.clearAd(adSource);
    }

}
