/*
 * Loads a splash ad on top of SplashThirdLoaderImpl and reports its channel as "gdtsdk". loadAd
 * does nothing when a splash is already showing or there is no request info. Otherwise it runs the
 * base load and then posts a main-thread task. That task reveals the splash view's GDT view, or
 * reports failure when the view is absent.
 */
package android.ad.library.flavor.gdt;

import android.ad.library.CashLogicBridge;
import android.ad.library.splash.SplashInfo;
import android.ad.library.splash.listener.ISplashController;
import android.ad.library.splash.loader.SplashThirdLoaderImpl;
import android.ad.library.splash.manager.SplashLoaderManager;
import android.ad.library.splash.view.SplashView;
import android.app.Activity;
import android.view.View;

/**
 * 广点通splash广告加载器<br/>
 */
public class GdtSplashLoader extends SplashThirdLoaderImpl {
    private long mCountTime;

    public GdtSplashLoader(SplashLoaderManager loaderManger, Activity activity, SplashView splashView, SplashInfo splashInfo, ISplashController splashController) {
        super(loaderManger, activity, splashView, splashInfo, splashController);
    }

    @Override
    public void loadAd() {
        // Both checks run before super.loadAd(), so a call made while a splash is on screen does
        // not start the base load.
        if (mSplashLoaderManager.isSplashAdShow() || mRequestInfo == null) {
            return;
        }

        super.loadAd();

        // 在主线程优先显示广点通的视图，视图缺失则按失败处理
        CashLogicBridge.getMainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (mSplashView == null || mSplashView.getGDTView() == null) {
                    // Failure code -1 with "view is null" goes through the normal failure path.
                    onAdFail(-1, "view is null");
                } else {
                    mSplashView.getGDTView().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onAdFail(int adState, String msg) {
        super.onAdFail(adState, msg);
    }

    @Override
    public String getChannel() {
        return "gdtsdk";
    }
}
