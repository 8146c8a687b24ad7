/*
 * Contract for loading one reward-video ad for a request and reporting the outcome through a
 * RewardVideoCallback.
 */
package android.ad.library.rewardvideo.helper;

import android.ad.library.model.RequestInfo;
import android.ad.library.rewardvideo.listener.RewardVideoCallback;

/**
 * 激励视频广告拉去接口
 */
public interface IRewardVideoSource<T> {

    public void load(RequestInfo requestInfo, RewardVideoCallback<T>  callback);
}
