/*
 * Bridges reward-video and feed-ad handling, and as written declines everything: each try method
 * returns false, so callers must fall back to their own handling. validateRewardVideoAd always
 * yields null, meaning no cached ad counts as valid, while enable() always reports true.
 */
package android.ad.library.flavor.gdt;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.rewardvideo.bean.RewardVideoCacheInfo;
import android.view.View;

/**
 * 广点通与Global间功能桥梁<br/>
 */
public class GDTHelper {

    public static boolean tryShowRewardVideo(String scene, RewardVideoCacheInfo rewardVideoAd) {
        return false;
    }

    public static RewardVideoCacheInfo validateRewardVideoAd(RewardVideoCacheInfo rewardVideoAd) {
        return null;
    }

    public static boolean tryHandleShow(Object dataObj, View showView, NewsEntity info) {
        return false;
    }

    public static boolean tryHandleClick(Object dataObj, View showView, NewsEntity info) {
        return false;
    }

    public static boolean enable() {
        return true;
    }
}
