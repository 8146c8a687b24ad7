/*
 * Base for third-party SDK splash loaders that adds two steps to SplashLoaderImpl: loadAd also
 * builds a NewsEntity that wraps the current request, and onAdShow always calls the
 * onAdShow(MaterialBean) hook with null. Subclasses override that hook and getChannel.
 */
package android.ad.library.splash.loader;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.bean.MaterialBean;
import android.ad.library.splash.SplashInfo;
import android.ad.library.splash.listener.ISplashController;
import android.ad.library.splash.manager.SplashLoaderManager;
import android.ad.library.splash.view.SplashView;
import android.app.Activity;

/**
 * 第三方开屏广告加载器基类
 */
public abstract class SplashThirdLoaderImpl extends SplashLoaderImpl {

    public SplashThirdLoaderImpl(SplashLoaderManager manager,
                                 Activity activity, SplashView splashView,
                                 SplashInfo splashInfo,
                                 ISplashController splashController) {
        super(manager, activity, splashView, splashInfo, splashController);
    }


    private NewsEntity mNewsEntity;

    @Override
    public void onAdClick() {
        super.onAdClick();
    }

    @Override
    public void onAdFail(int adError, String errorMsg) {
        super.onAdFail(adError, errorMsg);
    }

    @Override
    public void onAdShow() {
        if (mSplashLoaderManager != null && !mSplashLoaderManager.isSplashAdShow()) {
            super.onAdShow();
        }
        // Runs even when another loader already showed first, so an override must not assume this
        // loader's ad is the one on screen.
        onAdShow(null);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // buildEntity runs only after setData supplied request info, so the entity always carries
        // that request.
        if (mRequestInfo != null) {
            buildEntity();
        }
    }

    public void onAdShow(MaterialBean materialBean) {

    }

    private void buildEntity() {
        NewsEntity newsEntity = new NewsEntity();
        if (mRequestInfo != null) {
            newsEntity.requestInfo = mRequestInfo;
        }
        newsEntity.setIsFromQueue(false);
        mNewsEntity = newsEntity;
    }
}
