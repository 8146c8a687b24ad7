/*
 * SDK-side callbacks for a rewarded video: close with the reward result, an error message, or a
 * downloaded ad wrapped in RewardVideoCacheInfo.
 */
package android.ad.library.rewardvideo.listener;

import android.ad.library.rewardvideo.bean.RewardVideoCacheInfo;

/**
 * 描述:SDK广告接口回调
 */
public interface RewardVideoCallback<T> {

    void onAdClose(boolean rewardResult);

    void onError(String msg);

    void onVideoDownloadSuccess(RewardVideoCacheInfo<T> cacheInfo);
}
