package android.ad.library.flavor.csj;

/**
 * 穿山甲 Banner 交互回调
 */
public interface CSJBannerInteractionListener {
    /**
     * 广告展示回调
     */
    void onAdShow();

    /**
     * 广告点击回调
     */
    void onAdClicked();
}
