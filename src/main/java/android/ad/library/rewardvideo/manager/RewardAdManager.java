/*
 * Loads and shows rewarded video ads for one position. A load first tries a cached ad, then walks
 * the channel list from the strategy in order on a worker thread, starting each channel only after
 * the previous one answered or 3 s passed. The first ad that arrives is shown through DataCallback
 * on the main thread, and later arrivals go into the cache. A timer sized by getTimeOut reports an
 * error if nothing arrives in time. The shared workState flag lets only one of the first ad and
 * the timeout reach DataCallback.
 */
package android.ad.library.rewardvideo.manager;

import android.ad.library.CashLogicBridge;
import android.ad.library.flavor.RewardvideoUtils;
import android.ad.library.flavor.csj.CSJUtils;
import android.ad.library.flavor.gdt.GDTHelper;
import android.ad.library.manager.CashThreadManager;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;
import android.ad.library.model.RequestInfo;
import android.ad.library.model.SceneInfo;
import android.ad.library.rewardvideo.bean.RewardAdCache;
import android.ad.library.rewardvideo.bean.RewardVideoCacheInfo;
import android.ad.library.rewardvideo.listener.RewardVideoAdListener;
import android.ad.library.rewardvideo.requester.RewardAdRequester;
import android.ad.library.utils.CashCacheUtils;
import android.ad.library.utils.CashLogUtil;
import android.ad.library.utils.CashToastUtils;
import android.app.Activity;
import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RewardAdManager {
    /**
     * Upper bound for the overall timeout, used by getTimeOut once the list has three or more
     * channels.
     */
    private static final long REQUEST_TIME_OUT = 8000;
    private String position;

    private AdStrategy mAdStrategy;
    private RewardAdCache mRewardAdCache;

    /**
     * Last seen value of the cached "adv_polling_update_time"; getAdStrategy copies it here, but
     * the strategy object itself is built only once.
     */
    public long mLastRefreshAdStrategyTime;
    /**
     * Start time of the last load that got past the cache check; calls that come within 2000 ms of
     * it are dropped.
     */
    private long mLastRequestTime;

    public RewardAdManager(String position) {
        this.position = position;
        mRewardAdCache = new RewardAdCache(3, position);
    }

    /**
     * Returns the strategy that RewardvideoUtils builds on the first call and that is reused
     * afterwards; reading the polling time only updates mLastRefreshAdStrategyTime.
     */
    public AdStrategy getAdStrategy() {
        long adv_polling_update_time = CashCacheUtils.getLong("adv_polling_update_time", 0);
        if (adv_polling_update_time != mLastRefreshAdStrategyTime || mLastRefreshAdStrategyTime == 0) {
            mLastRefreshAdStrategyTime = adv_polling_update_time;
        }
        if (mAdStrategy == null) {
            mAdStrategy = RewardvideoUtils.getDefaultAdStrategy(position);
        }

        return mAdStrategy;
    }

    /**
     * Same as the three-argument loadAd with a SceneInfo of null and 0.
     */
    public void loadAd(Activity activity, RewardVideoAdListener adListener) {
        loadAd(new SceneInfo(null, 0), activity, adListener);
    }

    /**
     * Resolves in a fixed order: strategy check, cache, throttle, channel list, network. Every
     * path except the throttle ends in DataCallback.onLoad run on the main thread, so the listener
     * is called there.
     */
    public void loadAd(SceneInfo sceneInfo, Activity activity, RewardVideoAdListener adListener) {
        final DataCallback finalCallback = new DataCallback(activity, adListener);
        AdStrategy adStrategy = getAdStrategy();
        // A missing or switched-off strategy is reported as an error through onLoad(null).
        if (adStrategy == null || !adStrategy.onoff) {
            CashLogUtil.log(position, "广告策略为null，出错了！");
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    finalCallback.onLoad(null);
                }
            });

            return;

        }

        final RewardVideoCacheInfo cacheInfo = mRewardAdCache.getCacheInfo();
        if (cacheInfo != null) {
            CashLogUtil.log(position, "有可用的缓存广告直接返回，" + cacheInfo);
            // Marks the cached ad as served from the queue before it is shown.
            cacheInfo.isFromQueue = true;
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    finalCallback.onLoad(cacheInfo);
                }
            });
            return;

        }

        long current = System.currentTimeMillis();
        // Example: a call at 10500 ms after one at 9000 ms is dropped because 9000 + 2000 > 10500;
        // the listener gets no callback in this case.
        if (mLastRequestTime != 0 && mLastRequestTime + 2000 > current) {
            CashLogUtil.log(position, "发起广告请求，间隔时间太短了，请求不会执行！");
            return;
        }
        // This is set before the channel list is checked, so even a call that ends with an empty
        // list starts the 2000 ms window.
        mLastRequestTime = current;

        List<AdPosition> adList = adStrategy.calc(true);
        if (adList == null || adList.isEmpty()) {
            CashLogicBridge.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    finalCallback.onLoad(null);
                }
            });

            return;

        }
        pullAd(adList, sceneInfo, finalCallback, adListener);
    }

    /**
     * Runs the requests one after another on a CashThreadManager thread; results and the timeout
     * are funnelled through the main thread, where workState is read and written.
     */
    private void pullAd(final List<AdPosition> list, final SceneInfo sceneInfo, final DataCallback finalCallback, final RewardVideoAdListener adListener) {
        if (CashLogUtil.isLoggable()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i).channel);
                if (i != list.size() - 1){
                    builder.append(",");
                }
            }
            CashLogUtil.log(position, "本次随机到的广告顺序=" + builder.toString());
        }

        CashToastUtils.showToast("请求中");

        CashThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // Holds 0 while no result has been handed to DataCallback, and 1 once an ad or the
                // timeout has been delivered; after that, later ads are cached and no new channel
                // is started.
                final AtomicInteger workState = new AtomicInteger(0);
                // Counts requests started but not yet answered; the permit is given back when it
                // drops to zero.
                final AtomicInteger inProgress = new AtomicInteger(0);
                // Single permit that serialises channels: each iteration must take it before
                // starting a request.
                final Semaphore semaphore = new Semaphore(1);

                Iterator<AdPosition> iterator = list.iterator();
                int i = 0;

                // Overall deadline. If no ad has arrived by then, the check is repeated inside a
                // main-thread post and DataCallback gets null, which ends in onError.
                CashLogicBridge.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (workState.get() == 0) {
                            CashLogicBridge.postOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (workState.get() == 0) {
                                        workState.set(1);
                                        CashLogUtil.log(position, "请求超时");
                                        finalCallback.onLoad(null);
                                    }
                                }
                            });
                        }
                    }
                }, getTimeOut(list));

                while (true) {
                    while (iterator.hasNext()) {
                        final AdPosition adPosition = iterator.next();

                        // 等待上一个请求结束，最多等待3秒
                        try {
                            // The return value is not checked, so after 3000 ms the next channel
                            // starts even if the previous request is still open; the first
                            // iteration gets the permit at once.
                            semaphore.tryAcquire(3000L, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                        }

                        inProgress.incrementAndGet();
                        // Stops issuing requests once an ad or the timeout was delivered, so the
                        // remaining channels are skipped.
                        if (workState.get() == 1) {
                            break;
                        }

                        CashLogUtil.log(position, "发起请求，广告类型=" + adPosition.channel);
                        ++i;
                        SceneInfo clone = SceneInfo.clone(sceneInfo);
                        RequestInfo requestInfo = (new RequestInfo.Builder())
                                .setType(adPosition.channel)
                                .setAppid(adPosition.appId)
                                .setPosid(adPosition.positionId)
                                .setMode(adPosition.mode)
                                .setCount(adPosition.adCount)
                                .setPlatform(findPlatform(adPosition.channel))
                                .setSceneInfo(clone)
                                .build();
                        // 1-based order in which this channel was tried.
                        requestInfo.priority = i;

                        RewardAdRequester.request(requestInfo, new RewardAdRequester.Callback() {
                            @Override
                            public void onSuccess(final RewardVideoCacheInfo rewardvideoInfo) {
                                // A null result comes from RewardAdRequester when no requester
                                // handles the channel, and it is logged as a failure.
                                if (rewardvideoInfo != null) {
                                    CashLogUtil.log(position, "请求成功，广告类型=" + adPosition.channel);
                                } else {
                                    CashLogUtil.log(position, "请求失败,广告类型=" + adPosition.channel);
                                }

                                // 返回广告数据
                                CashLogicBridge.postOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rewardvideoInfo != null) {
                                            // Only the first ad is shown; ads arriving after
                                            // delivery or after the timeout are stored in the
                                            // cache for the next loadAd.
                                            if (workState.get() == 0) {
                                                workState.set(1);

                                                finalCallback.onLoad(rewardvideoInfo);
                                            } else {
                                                RewardAdManager.this.mRewardAdCache.add(rewardvideoInfo, false);
                                            }
                                        }

                                        // This runs for null results too, so a channel answered
                                        // with null does not hold up the loop for the full 3 s.
                                        if (inProgress.decrementAndGet() == 0) {
                                            semaphore.release();
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onClose(boolean rewardResult) {
                                // Forwards the reward outcome of a shown ad to the caller's
                                // listener.
                                if (adListener != null) {
                                    adListener.onRewardVerify(rewardResult);
                                }
                            }

                            @Override
                            public void onFail() {
                                // Failures release the permit the same way as successes, letting
                                // the next channel start right away.
                                if (inProgress.decrementAndGet() == 0) {
                                    semaphore.release();
                                }
                                CashLogUtil.log(position, "请求失败,广告类型=" + adPosition.channel);
                            }
                        });
                    }

                    return;
                }
            }
        });
    }

    /**
     * Example: one channel gives 3000 ms, two give 6000 ms, and three or more are capped at 8000
     * ms; an empty list gives 0.
     */
    private long getTimeOut(List<AdPosition> list) {
        long timeOut = 0;
        if (list == null || list.isEmpty()) {
            return timeOut;
        }
        if (list.size() >= 3) {
            timeOut = REQUEST_TIME_OUT;
        } else {
            timeOut = 3000L * list.size();
        }
        return timeOut;
    }

    /**
     * Maps both toutiaosdk channel names to the platform "toutiaosdk", maps "gdtsdk" to itself,
     * and maps any other channel to null.
     */
    private String findPlatform(String channel) {
        return "gdtsdk".equals(channel) ? "gdtsdk" : ("toutiaosdk".equals(channel) || "toutiaosdkmb".equals(channel) ? "toutiaosdk" : null);
    }


    /**
     * Final step for every delivered load: turns a result into a show attempt, or into onError on
     * the listener.
     */
    private class DataCallback {
        private Activity activity;
        private RewardVideoAdListener adListener;

        DataCallback(Activity activity, RewardVideoAdListener adListener) {
            this.activity = activity;
            this.adListener = adListener;
        }

        public void onLoad(final RewardVideoCacheInfo videoInfo) {
            // isDestroyed exists from API level 17, so older devices only check isFinishing.
            if (videoInfo == null || activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                if (adListener != null) {
                    adListener.onError();
                }
                return;
            }

            // The channel decides which helper shows the ad; a helper returning false, or an
            // unknown type, falls through to onError.
            switch (videoInfo.adType) {
                case "gdtsdk":
                    if (GDTHelper.tryShowRewardVideo(position, videoInfo)) {
                        return;
                    }
                    break;
                case "toutiaosdkmb":
                case "toutiaosdk":
                    if (CSJUtils.tryShowRewardVideo(activity, position, videoInfo)) {
                        return;
                    }
                    break;
                default:
                    break;
            }
            if (adListener != null) {
                adListener.onError();
            }
        }
    }
}
