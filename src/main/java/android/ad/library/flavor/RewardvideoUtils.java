/*
 * Supplies built-in reward-video strategies for two scene keys and loads reward ads through
 * RewardManagerFactory, wrapping the caller's listener in RewardVideoEndListener. That wrapper
 * forwards at most one result. It also listens to CashNotifyManager broadcasts and can turn some
 * of them into a reward or an error, depending on how long it has existed.
 */
package android.ad.library.flavor;

import android.ad.library.bean.CashNotifyMsgBean;
import android.ad.library.manager.CashNotifyManager;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;
import android.ad.library.model.SceneInfo;
import android.ad.library.rewardvideo.listener.RewardVideoAdListener;
import android.ad.library.rewardvideo.manager.RewardManagerFactory;
import android.app.Activity;
import android.os.SystemClock;

import java.util.Observable;
import java.util.Observer;

public class RewardvideoUtils {
    /**
     * 返回指定场景的默认广告策略，未知场景返回 null
     */
    public static AdStrategy getDefaultAdStrategy(String strategyKey) {
        if ("rewardsign".equals(strategyKey)) {
            AdStrategy adStrategy = new AdStrategy(strategyKey);

            adStrategy.adPositions.add(new AdPosition("toutiaosdk", "YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_REWARDSIGN_CODE_ID", "sdk", 1));
            adStrategy.adPositions.add(new AdPosition("gdtsdk", "YOUR_GDT_APP_ID", "YOUR_GDT_REWARDSIGN_POS_ID", "sdk", 1));
            // Ratios are added in the same order as the positions, one per position.
            adStrategy.ratios.add(5000);
            adStrategy.ratios.add(5000);
            return adStrategy;
        } else if ("slot_timer_video_adv".equals(strategyKey)) {//全屏视频广告激励
            AdStrategy adStrategy = new AdStrategy(strategyKey);
            adStrategy.adPositions.add(new AdPosition("toutiaosdk", "YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_TIMER_VIDEO_CODE_ID", "sdk", 1));
            adStrategy.adPositions.add(new AdPosition("gdtsdk", "YOUR_GDT_APP_ID", "YOUR_GDT_TIMER_VIDEO_POS_ID", "sdk", 1));
            adStrategy.ratios.add(5000);
            adStrategy.ratios.add(5000);
            return adStrategy;
        }
        return null;
    }

    public static void loadAd(Activity activity, String slot, RewardVideoAdListener rewardVideoAdListener) {
        // The scene is built with 0 as its second argument, and the manager that loads it is
        // chosen per slot by RewardManagerFactory.
        SceneInfo info = new SceneInfo(slot, 0);
        RewardManagerFactory.createManager(slot).loadAd(info, activity, new RewardVideoEndListener(rewardVideoAdListener));
    }

    public static class RewardVideoEndListener implements RewardVideoAdListener, Observer {
        /**
         * Threshold in milliseconds, compared against differences of SystemClock.elapsedRealtime.
         */
        static final long TIME_MARK = 15000L;

        RewardVideoAdListener mListener;
        /**
         * Set when the wrapper is constructed; in loadAd that is just before the load request is
         * issued.
         */
        long mStartTime = SystemClock.elapsedRealtime();

        public RewardVideoEndListener(RewardVideoAdListener listener) {
            this.mListener = listener;
            // Registration lasts until onRewardVerify or onError runs. Each of them unregisters
            // and clears the wrapped listener, so a second result reaches nobody.
            CashNotifyManager.getNotifyManager().addObserver(this);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify) {
            if (null != mListener) {
                mListener.onRewardVerify(rewardVerify);
            }
            CashNotifyManager.getNotifyManager().deleteObserver(this);
            mListener = null;
        }

        @Override
        public void onError() {
            if (null != mListener) {
                mListener.onError();
            }
            CashNotifyManager.getNotifyManager().deleteObserver(this);
            mListener = null;
        }

        @Override
        public void update(Observable o, Object arg) {
            if (arg instanceof CashNotifyMsgBean) {
                CashNotifyMsgBean bean = (CashNotifyMsgBean) arg;
                // The test is strictly greater, so at exactly 15000 ms elapsed haveTime is false.
                boolean haveTime = SystemClock.elapsedRealtime() - mStartTime > TIME_MARK;
                // Code -10000 grants a reward only after the threshold and is ignored before it.
                // Code -100001 at 20000 ms grants a reward, but at 5000 ms reports an error. Other
                // codes and non-bean arguments do nothing.
                if (bean.getCode() == -10000) {
                    if (haveTime) {
                        onRewardVerify(true);
                    }
                } else if (bean.getCode() == -100001) {
                    if (haveTime) {
                        onRewardVerify(true);//保底
                    } else {
                        onError();
                    }
                }
            }
        }
    }
}
