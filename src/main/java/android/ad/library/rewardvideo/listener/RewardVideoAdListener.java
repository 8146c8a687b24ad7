package android.ad.library.rewardvideo.listener;

/**
 * 描述:激励视频广告回调
 */
public interface RewardVideoAdListener {
    /**
     * 广告展示结束回调，用于判断是否获取奖励到账
     *
     * @param rewardResult 是否获取到奖励
     */
    void onRewardVerify(boolean rewardResult);

    /**
     * 展示失败
     */
    void onError();
}
