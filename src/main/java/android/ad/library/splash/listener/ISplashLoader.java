/*
 * Contract for one splash ad source: setData comes before loadAd, SDK events arrive through the
 * on-callbacks, and SplashLoaderManager forwards activity resume and pause.
 */
package android.ad.library.splash.listener;

import android.ad.library.model.RequestInfo;

/**
 * 功能：开屏广告的模块类需要实现的接口
 */
public interface ISplashLoader {
	void setData(RequestInfo requestInfo, AdsLoadListener adsLoadListener);

	/**
	 * 开始加载开屏广告
	 */
	void loadAd();

	void onAdFail(int errorCode,String errorMsg);

	void onAdShow();

	void onAdSkip();

	void onADDismissed();

	void onAdTimeOver();

	void onAdClick();

	void onResume();

	void onPause();
}
