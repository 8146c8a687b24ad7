/*
 * Entry point that a splash activity drives through its lifecycle: construct it with host
 * callbacks and a cold or warm type, call onCreateView before onCreate, and forward onResume,
 * onPause and onDestroy. onCreate either runs the ad flow, which builds a SplashLoaderManager and
 * arms a timer of waitTime milliseconds, or finishes after one second with no ad. Every exit
 * reaches the host through onSplashFinish, and the inner controller relays loader events to the
 * host.
 */
package android.ad.library.splash.manager;

import android.ad.library.AdConstant;
import android.ad.library.CashLogicBridge;
import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.filter.OpenFilterExposureController;
import android.ad.library.manager.AdManagerFactory;
import android.ad.library.model.AdStrategy;
import android.ad.library.splash.SplashInfo;
import android.ad.library.splash.listener.IAdLoadCallback;
import android.ad.library.splash.listener.ISplashController;
import android.ad.library.splash.view.SplashView;
import android.app.Activity;
import android.view.View;

/**
 * 开屏统一入口设置管
 */
public class SplashDelegate {
    private SplashLoaderManager mSplashLoaderManager;
    private SplashView mSplashView;
    private Activity mActivity;
    private IOrigin mOrigin;
    private Runnable mCallSplashFinishRunnable;
    private TimeOutRunnable mTimeOutRunnable;
    private SplashInfo mSplashInfo;
    private AdStrategy mAdStrategy;

    public SplashDelegate(Activity activity, IOrigin origin, int splashType) {
        this.mActivity = activity;
        this.mOrigin = origin;
        this.mSplashInfo = new SplashInfo();
        this.mSplashInfo.splashType = splashType;
        // A warm start waits 2400 ms for an ad and any other type waits 3600 ms before timeOut
        // ends the splash.
        if(splashType == AdConstant.SPLASH_WARM) {
            this.mSplashInfo.waitTime = 2400 ;
        } else {
            this.mSplashInfo.waitTime = 3600;
        }
        // Slot and cache type are the same for cold and warm starts, and the strategy is fetched
        // once here for the exposure check.
        this.mSplashInfo.slot = "open";
        this.mSplashInfo.cacheType = "splashcold";
        this.mSplashInfo.localAdPosition = 0;
        mAdStrategy = AdManagerFactory.createManager(mSplashInfo.slot).getAdStrategy();
    }

    public View onCreateView() {
        // onCreate must come after this call, or the loader manager receives a null view.
        mSplashView = new SplashView(mActivity, mSplashInfo);
        return mSplashView;
    }

    public void onCreate() {
        if (showSplashAd()) {
            handleSplashAd();
        } else {
            postDelayCallSplashFinish();
        }
    }

    //仅当开关打开的时候才进行限制
    private boolean showSplashAdByNum() {
        // Only cold starts that have a strategy consult the exposure limit; all other cases pass.
        if (mSplashInfo != null && mSplashInfo.splashType == AdConstant.SPLASH_COLD && mAdStrategy != null) {
            return OpenFilterExposureController.isValidExposure();
        }
        return true;
    }

    private void handleSplashAd() {
        mSplashLoaderManager = new SplashLoaderManager(mActivity, mSplashView,
                mSplashController, mSplashInfo);
        // A whole-load failure ends the splash through timeOut, the same path the wait-time timer
        // uses.
        mSplashLoaderManager.load(new IAdLoadCallback() {
            //获取素材失败，直接跳转
            @Override
            public void onAdFail() {
                timeOut();
            }
        });
        mTimeOutRunnable = new TimeOutRunnable();
        // If an ad shows before this timer fires, the shown flag makes timeOut do nothing, and the
        // loader's own exits finish the splash.
        CashLogicBridge.getMainHandler().postDelayed(mTimeOutRunnable, mSplashInfo.waitTime);
    }

    /**
     * 不展示广告时延迟通知业务层开屏结束
     */
    private void postDelayCallSplashFinish() {
        mCallSplashFinishRunnable = new Runnable() {
            @Override
            public void run() {
                onSplashFinish(null);
            }
        };
        CashLogicBridge.getMainHandler().postDelayed(mCallSplashFinishRunnable, 1000);
    }

    public void onResume() {
        if (mSplashLoaderManager != null) {
            mSplashLoaderManager.onResume();
        }
    }

    public void onPause() {
        if (mSplashLoaderManager != null) {
            mSplashLoaderManager.onPause();
        }
    }

    public void onDestroy() {
        // Removes the pending finish and wait-time runnables so they cannot call the host after
        // destruction.
        if (mCallSplashFinishRunnable != null) {
            CashLogicBridge.getMainHandler().removeCallbacks(mCallSplashFinishRunnable);
            mCallSplashFinishRunnable = null;
        }
        if (mTimeOutRunnable != null) {
            CashLogicBridge.getMainHandler().removeCallbacks(mTimeOutRunnable);
            mTimeOutRunnable = null;
        }
    }

    class TimeOutRunnable implements Runnable {
        @Override
        public void run() {
            timeOut();
        }
    }

    /**
     * This is a field initializer, so the controller exists before the constructor body runs and
     * before handleSplashAd passes it on.
     */
    private ISplashController mSplashController = new ISplashController() {
        @Override
        public void callSplashSuccess() {
            onSplashFinish(null);
        }

        @Override
        public void callSplashSuccess(NewsEntity newsEntity) {
            onSplashFinish(newsEntity);
        }

        @Override
        public void splashAdPresent() {
            mOrigin.onSplashAdPresent();
        }
    };

    private void onSplashFinish(NewsEntity newsEntity) {
        mOrigin.onSplashFinish(newsEntity);
    }


    private void timeOut() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The flag is set before finishing, so a loader that shows late returns early from
                // onAdShow, and when both the timer and a failure call timeOut, the splash
                // finishes only once.
                if (mSplashLoaderManager != null && !mSplashLoaderManager.isSplashAdShow()) {
                    mSplashLoaderManager.setSplashAdShow(true);
                    onSplashFinish(null);
                }
            }
        };
        CashLogicBridge.getMainHandler().post(runnable);
    }

    private boolean showSplashAd() {
        return false;
    }
    public interface IOrigin {

        void onSplashFinish(NewsEntity newsEntity);

        void onSplashAdPresent();
    }
}
