/*
 * Generic callbacks for one rewarded ad request: a load failure, the ready video object, and close
 * with reward status.
 */
package android.ad.library.rewardvideo.listener;

public interface ReqRewardAdListener<T> {

    /**
     * 广告展示结束回调，用于判断是否获取奖励到账
     */
    void onAdClose(boolean hasReward);

    /**
     * 广告加载失败
     */
    void onAdFailed(String msg);

    /**
     * 广告加载成功,视频下载成功
     */
    void onVideoDownloadSuccess(T obj);
}
