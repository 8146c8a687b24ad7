/*
 * Splash loader for the toutiaosdk channel that adds two guards in front of the shared loading
 * done by SplashThirdLoaderImpl.
 */
package android.ad.library.flavor.csj;

import android.ad.library.splash.SplashInfo;
import android.ad.library.splash.listener.ISplashController;
import android.ad.library.splash.loader.SplashThirdLoaderImpl;
import android.ad.library.splash.manager.SplashLoaderManager;
import android.ad.library.splash.view.SplashView;
import android.ad.library.utils.CashHandlerUtil;
import android.app.Activity;

/**
 * 头条开屏
 */
public class JinriSplashLoader extends SplashThirdLoaderImpl {
    private long requestTime;

    public JinriSplashLoader(SplashLoaderManager loaderManager, Activity context, SplashView splashView, SplashInfo splashInfo, ISplashController splashNetRequest) {
        super(loaderManager, context, splashView, splashInfo, splashNetRequest);
    }

    @Override
    public void loadAd() {
        // Loading is skipped when the manager already reports a splash on screen or no request
        // info is present. super.loadAd runs only when both checks pass.
        if (mSplashLoaderManager.isSplashAdShow() || mRequestInfo == null) {
            return;
        }

        super.loadAd();

        CashHandlerUtil.getMainHandler().postAtFrontOfQueue(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    @Override
    public String getChannel() {
        // Matches the channel string of the toutiaosdk AdPosition entries in the strategy
        // providers.
        return "toutiaosdk";
    }
}
