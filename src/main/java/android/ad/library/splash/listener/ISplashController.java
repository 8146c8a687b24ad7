package android.ad.library.splash.listener;

import android.ad.library.ad_bean.NewsEntity;

/**
 * 开屏广告控制器
 */
public interface ISplashController {
    //不需要广告的数据
    void callSplashSuccess();
    //需要广告的数据
    void callSplashSuccess(NewsEntity newsEntity);
    //通知广告已经加载完成
    void splashAdPresent();
}
