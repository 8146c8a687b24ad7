/*
 * Returns fixed answers for every query. enable and tryShowTemplateAd return true, the other
 * boolean methods return false, and the registration methods return without touching their views.
 * Callers that branch on the try methods take their not-handled path, except for template ads,
 * which report success.
 */
package android.ad.library.flavor.csj;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.banner.BannerContainer;
import android.ad.library.bean.MaterialBean;
import android.ad.library.interfaces.IJinriAdListener;
import android.ad.library.model.RequestInfo;
import android.ad.library.rewardvideo.bean.RewardVideoCacheInfo;
import android.ad.library.templatead.TemplateAd;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class CSJUtils {

    public static boolean enable() {
        return true;
    }

    public static boolean isBigVideoAd(Object object) {
        return false;
    }

    public static boolean isThreeImgAd(NewsEntity newsEntity) {
        return false;
    }

    public static boolean isBigImgAd(NewsEntity newsEntity) {
        return false;
    }

    public static boolean tryShowCSJDrawVideo(Activity activity, Object obj, ViewGroup adContainer) {

        return false;
    }

    public static boolean isJinriNativeAd(NewsEntity newsEntity) {
        return false;
    }

    public static void registerAdViewIfJinri(NewsEntity newsEntity, ViewGroup adContainer, View view, IJinriAdListener listener) {
        // Wraps the single view in a one-element array and delegates to the array overload.
        registerAdViewIfJinri(newsEntity, adContainer, new View[]{view}, listener);
    }

    public static void registerAdViewIfJinri(NewsEntity newsEntity, ViewGroup adContainer, View[] views, IJinriAdListener listener) {
        // isJinriNativeAd always returns false, so this overload returns here for every input.
        if (!isJinriNativeAd(newsEntity)) {
            return;
        }

    }

    public static boolean tryShowAsCSJBanner(Activity activity, BannerContainer container, Object object, MaterialBean materialBean, RequestInfo requestInfo, final CSJBannerInteractionListener listener) {
        return false;
    }

    public static boolean tryHandleCSJBannerDestroy(Object object) {

        return false;
    }

    public static boolean tryShowTemplateAd(Activity activity, View view, Object object, boolean isShowLogo, TemplateAd.CsjTemplateShowCallback
            callback) {
        return true;
    }

    //穿山甲激励视频广告
    public static boolean tryShowRewardVideo(Activity activity, String seuuid, RewardVideoCacheInfo rewardCacheInfo) {
        // rewardCacheInfo must be non-null because its info field is read before returning false.
        Object ad = rewardCacheInfo.info;

        return false;
    }
}
