/*
 * One cached reward-video ad with its type tag, cache time and the request context it came from.
 */
package android.ad.library.rewardvideo.bean;

import android.ad.library.bean.MaterialBean;
import android.ad.library.model.AdPosition;
import android.ad.library.model.RequestInfo;

/**
 * 裸广告缓存
 */
public class RewardVideoCacheInfo<T> {
    public T info;
    public String adType;// 要展示的广告类型，gdtsdk-广点通,toutiaosdk-今日头条
    /**
     * RewardAdCache compares this against System.currentTimeMillis, so it must be wall-clock epoch
     * milliseconds.
     */
    public long cacheTime;// 广告缓存时间
    public boolean isFromQueue;
    public RequestInfo requestInfo;
    public AdPosition adPosition;
    public MaterialBean materialBean;
}
