package android.ad.library.rewardvideo.listener;

/**
 * 描述:广告点击回调
 */
public interface AdClickListener {
    /**
     * 常规点击
     */
    void onNormalClick();

    /**
     * 行为点击
     */
    void onActionClick();
}
