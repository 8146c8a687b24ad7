/*
 * Failure callback for the whole load, on which SplashDelegate ends the splash.
 */
package android.ad.library.splash.listener;

public interface IAdLoadCallback {
    void onAdFail();//获取素材失败
}
