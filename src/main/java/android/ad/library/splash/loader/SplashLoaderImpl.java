/*
 * Shared base for splash loaders: it stores the request and listener from setData, claims the
 * single show slot through the manager's flag, and decides when the host may leave the splash.
 * Leaving goes through enterMainPage, which onADDismissed reaches while the ad is visible,
 * onResume reaches after a pause during display, and a six-second timer armed in onAdShow also
 * reaches. enterMainPage notifies the controller through the main handler. Subclasses supply
 * getChannel and the loading itself.
 */
package android.ad.library.splash.loader;

import android.ad.library.CashLogicBridge;
import android.ad.library.model.RequestInfo;
import android.ad.library.splash.SplashInfo;
import android.ad.library.splash.listener.AdsLoadListener;
import android.ad.library.splash.listener.ISplashController;
import android.ad.library.splash.listener.ISplashLoader;
import android.ad.library.splash.manager.SplashLoaderManager;
import android.ad.library.splash.view.SplashView;
import android.ad.library.utils.CashLogUtil;
import android.app.Activity;

/**
 * 开屏广告加载器.
 */
public abstract class SplashLoaderImpl implements ISplashLoader {
	protected final SplashLoaderManager mSplashLoaderManager;
	protected final SplashView mSplashView;
	protected final Activity mActivity;
	protected ISplashController mSplashController; //广告控制器
	protected RequestInfo mRequestInfo;//单个广告商的数据
	protected AdsLoadListener mAdsLoadListener;
	protected SplashInfo mSplashInfo;
	/**
	 * True from onAdShow until a pause or enterMainPage; enterMainPage acts only while it is true
	 * and clears it, so each display notifies the controller once.
	 */
	protected boolean mAdShow;

	public SplashLoaderImpl(SplashLoaderManager manager,
							Activity activity, SplashView splashView, SplashInfo splashInfo, ISplashController splashController) {
		this.mSplashLoaderManager = manager;
		this.mSplashView = splashView;
		this.mActivity = activity;
		this.mSplashController = splashController;
		this.mSplashInfo = splashInfo;
	}

	@Override
	public void setData(RequestInfo requestInfo, AdsLoadListener adsLoadListener) {
		this.mRequestInfo = requestInfo;
		this.mAdsLoadListener = adsLoadListener;
	}

	public abstract String getChannel();

	@Override
	public void loadAd() {
		// Only logs here, and only when no ad is on screen yet and setData supplied request info.
		if (!mSplashLoaderManager.isSplashAdShow() && mRequestInfo != null) {
			CashLogUtil.log("open_cold", "发起广告请求，策略为：" + mRequestInfo.getAdPosition());
		}
	}

	@Override
	public void onADDismissed() {
		if (mAdShow) {
			enterMainPage();
		}
	}

	@Override
	public void onAdFail(int adError,String errorMsg) {
		if (mAdsLoadListener != null) {
			mAdsLoadListener.onFail(adError);
		}
	}

	@Override
	public void onAdShow() {
		// The flag lives on the manager shared by every loader it built, so only the first loader
		// to show gets past this point.
		if (mSplashLoaderManager == null || mSplashLoaderManager.isSplashAdShow()) {
			return;
		}
		mSplashLoaderManager.setSplashAdShow(true);
		mAdShow = true;
		if (mAdsLoadListener != null) {
			// The entity list is null here; in SplashLoaderManager this listener stops further
			// requests and releases the permit.
			mAdsLoadListener.onSuccess(null);
		}
		if (mSplashView != null) {
			mSplashView.transform(getChannel());
		}

		//第三方sdk展示开屏广告之后有可能不再回调onResume方法了
		//所以保底方案是开屏广告如果六秒后未出发enterMainPage，就触发逻辑跳转
		mTimeoutRunnable = new TimeoutRunnable();
		CashLogicBridge.getMainHandler().postDelayed(mTimeoutRunnable, 6000);
	}

	@Override
	public void onAdSkip() {

	}

	@Override
	public void onAdTimeOver() {

	}

	@Override
	public void onAdClick() {

	}


	private TimeoutRunnable mTimeoutRunnable;//六秒之后保底跳转代码
	private boolean canJump = false;//对于第三方广告可能不会多次调用onResume()，因此设置canJump，明显不能复用AdShow哈哈
	@Override
	public void onResume() {
		if (canJump) {
			mAdShow = true;
			enterMainPage();
		}
	}

	@Override
	public void onPause() {
		// A pause during display disables the dismiss and timer exits and arms canJump, so the
		// next onResume is what leaves the splash.
		if (mAdShow) {
			mAdShow = false;
			canJump = true;
		}
	}


	/**
	 * 通知splashatvitity 广告结束，可以跳转了。
	 *
	 * 可以跳转目前主要有2个逻辑口径，一个是在onresume()中追踪到
	 * 广告点击率和广告播放完毕之后可以跳转，这两种都是可以跳转的情况
	 *
	 * 还有一个case是为了防止第三方sdk可能不会调两次onresume()，在这种情况设定一个时间阈值来进行跳转(这里设置的是6秒)
	 *
	 */
	protected void enterMainPage() {
		// If the six-second timer fires while the activity is paused, mAdShow is false and nothing
		// happens.
		if (mAdShow) {
			mAdShow = false;
			postCallSplashSuccess();//回调通知业务层应该进入主页啦！
			if (mTimeoutRunnable != null) {
				CashLogicBridge.getMainHandler().removeCallbacks(mTimeoutRunnable);
				mTimeoutRunnable = null;
			}
		}
	}

	/**
	 * 告知外界开屏结束可以进行下一个流程了啊！
	 */
	private void postCallSplashSuccess() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (mSplashController != null) {
					mSplashController.callSplashSuccess();
				}
			}
		};
		CashLogicBridge.getMainHandler().post(runnable);
	}

	class TimeoutRunnable implements Runnable {

		@Override
		public void run() {
			enterMainPage();
		}
	}
}
