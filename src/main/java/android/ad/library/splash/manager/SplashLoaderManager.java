/*
 * Runs the splash ad waterfall: it reads the slot's strategy, keeps the first two or three
 * positions in calc order, and requests them one after another inside a CashThreadManager task,
 * handing each to the GDT or Jinri loader built in the constructor. Each request gets up to 1200
 * ms alone before the next starts, failure of every in-flight request starts the next at once, and
 * the first success stops the loop. isSplashAdShow is the flag that the loaders and SplashDelegate
 * check and set, so a second show or finish returns early.
 */
package android.ad.library.splash.manager;

import android.ad.library.AdConstant;
import android.ad.library.CashLogicBridge;
import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.flavor.csj.JinriSplashLoader;
import android.ad.library.flavor.gdt.GdtSplashLoader;
import android.ad.library.manager.AdManagerFactory;
import android.ad.library.manager.CashThreadManager;
import android.ad.library.model.AdPosition;
import android.ad.library.model.AdStrategy;
import android.ad.library.model.RequestInfo;
import android.ad.library.model.SceneInfo;
import android.ad.library.splash.SplashInfo;
import android.ad.library.splash.listener.AdsLoadListener;
import android.ad.library.splash.listener.IAdLoadCallback;
import android.ad.library.splash.listener.ISplashController;
import android.ad.library.splash.listener.ISplashLoader;
import android.ad.library.splash.view.SplashView;
import android.ad.library.utils.AdUtil;
import android.ad.library.utils.CashLogUtil;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开屏广告加载管理：按策略依次请求各广告商，拿到可展示的广告后停止请求。
 */
public class SplashLoaderManager {

	/**
	 * Set by the first loader to show and by SplashDelegate's timeout, and once it is true both
	 * paths treat the splash as handled.
	 */
	private boolean isSplashAdShow;
	private Activity mActivity;
	private SplashView mSplashView;
	ISplashController mSplashController; //广告控制器
	private final SplashInfo mSplashInfo;
	private SceneInfo mSceneInfo;


	private ArrayList<ISplashLoader> mListenerList;
	private final GdtSplashLoader mGdtSplashLoader;
	private final JinriSplashLoader mTTSplashLoader;


	public SplashLoaderManager(Activity activity, SplashView splashView, ISplashController splashPresenter, SplashInfo splashInfo) {
		this.mActivity = activity;
		this.mSplashView = splashView;
		this.mSplashController = splashPresenter;
		this.mSplashInfo = splashInfo;
		mGdtSplashLoader = new GdtSplashLoader(this, activity, splashView, splashInfo, splashPresenter);
		mTTSplashLoader = new JinriSplashLoader(this, activity, splashView, splashInfo, splashPresenter);
		addListener(mGdtSplashLoader);
		addListener(mTTSplashLoader);
		initData();
	}

	private void initData() {
		mSceneInfo = new SceneInfo(mSplashInfo.slot, 0);
		mSceneInfo.localAdPosition = mSplashInfo.localAdPosition;
		mSceneInfo.gameType = mSplashInfo.gametype;
	}

	public void addListener(ISplashLoader listener) {
		if (mListenerList == null) {
			mListenerList = new ArrayList<>();
		}
		mListenerList.add(listener);
	}

	//是否开屏广告已经展现了
	public boolean isSplashAdShow() {
		return isSplashAdShow;
	}

	public void load(IAdLoadCallback callback) {
		loadNormal(callback);
	}

	//正常开屏请求
	private void loadNormal(IAdLoadCallback callback) {
		// A missing strategy, a switched-off strategy or audit mode reports failure at once, and
		// SplashDelegate turns that into the end of the splash.
		AdStrategy adStrategy = AdManagerFactory.createManager(mSplashInfo.slot).getAdStrategy();
		//服务端控制开屏开关和审核状态
		if (adStrategy == null || !adStrategy.onoff || CashLogicBridge.getClientParams().isAudit()) {
			callback.onAdFail();
			return;
		}
		List<AdPosition> adPositions = adStrategy.calc(true);
		// An empty position list returns without calling the callback, so only SplashDelegate's
		// wait-time timer ends the splash.
		if (adPositions == null || adPositions.isEmpty()) {
			return;
		}
		//获取热启动或者冷启动展示限制的条数（限制只取几条数据）
		int openTypeAdSize = 3;
		// Cold starts keep at most 3 positions, warm starts keep 2 and any other type keeps 3; for
		// example, 5 positions on a warm start become the first 2.
		if (mSplashInfo.splashType == AdConstant.SPLASH_COLD) {
			openTypeAdSize = 3;
		} else if (mSplashInfo.splashType == AdConstant.SPLASH_WARM) {
			openTypeAdSize = 2;
		}
		//冷启动/热启动广告限制条数
		if (adPositions.size() > openTypeAdSize) {
			// Copied into a new list so the result is not a view backed by the strategy's list.
			adPositions = new ArrayList<>(adPositions.subList(0, openTypeAdSize));
		}
		pullAd(adPositions, callback);
	}


	public void onResume() {
		if (mListenerList != null && mListenerList.size() > 0) {
			for (int i = 0; i < mListenerList.size(); i++) {
				ISplashLoader splashLoader = mListenerList.get(i);
				if (splashLoader != null) {
					splashLoader.onResume();
				}
			}
		}
	}

	public void onPause() {
		if (mListenerList != null && mListenerList.size() > 0) {
			for (int i = 0; i < mListenerList.size(); i++) {
				ISplashLoader splashLoader = mListenerList.get(i);
				if (splashLoader != null) {
					splashLoader.onPause();
				}
			}
		}
	}

	private void pullAd(List<AdPosition> list, IAdLoadCallback callback) {
		if (list == null || list.size() == 0) {
			return;
		}
		if (CashLogUtil.isLoggable()) {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				stringBuilder.append(list.get(i).channel);
				if (i != list.size() - 1) {
					stringBuilder.append(",");
				}
			}
			CashLogUtil.log("open_cold", "after random, sequence is " + stringBuilder.toString());
		}

		CashThreadManager.execute(() -> {
			// work state, 0表示未满足结束条件，1表示已经满足条件，所有线程应该执行完手上的工作之后立即stop
			AtomicInteger workState = new AtomicInteger(0);
			AtomicInteger inProgress = new AtomicInteger(0);
			// Counts positions not yet failed, so failure is reported only once every one has.
			AtomicInteger failedCounter = new AtomicInteger(list.size());
			// With one permit, the first position takes it at once; each later position waits
			// until a success or the failure of every in-flight request releases it, or until 1200
			// ms pass, because the tryAcquire result is ignored.
			Semaphore semaphore = new Semaphore(1);
			for (int i = 0; i < list.size(); i++) {
				try {
					semaphore.tryAcquire(1200, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				inProgress.incrementAndGet();
				// A success from an earlier position sets workState to 1 and releases the permit,
				// so the loop wakes and stops here without starting another request.
				if (workState.get() == 1) {
					break;
				}
				final int index = i;
				final AdPosition position = list.get(index);
				RequestInfo requestInfo = new RequestInfo.Builder()
						.setType(position.channel)
						.setAppid(position.appId)
						.setPosid(position.positionId)
						.setMode(position.mode)
						.setCount(position.adCount)
						.setPlatform(AdUtil.findPlatform(position.channel))
						.setSceneInfo(mSceneInfo)
						.build();
				// Priority is the 1-based place in the trimmed list, so the first position gets
				// priority 1.
				requestInfo.priority = index + 1;

				AdsLoadListener listener = new AdsLoadListener() {
					@Override
					public void onFail(int code) {
						// Only the failure of the last pending position reports onAdFail, so an
						// earlier request still pending may yet succeed.
						if (failedCounter.decrementAndGet() == 0 && callback != null) {
							callback.onAdFail();
						}
						CashLogUtil.log("open_cold", "广告获取失败，策略为：" + position);
						// Worked case: gdtsdk fails after 500 ms, inProgress drops from 1 to 0 and
						// the permit is released, so the next position starts at once; if that one
						// is still loading after 1200 ms, a third starts with inProgress at 2, and
						// that third failing alone releases nothing.
						if (inProgress.decrementAndGet() == 0) {
							semaphore.release();
						}
					}

					@Override
					public void onSuccess(List<NewsEntity> entities) {
						CashLogUtil.log("open_cold", "当前展示广告的策略为：" + position);
						workState.set(1);
						semaphore.release();
						// Success leaves failedCounter and inProgress unchanged, so workState
						// alone stops further requests; in SplashDelegate this controller relays
						// the call to the host's onSplashAdPresent.
						mSplashController.splashAdPresent();
					}
				};
				// Non-sdk modes and unknown channels count as instant failures. They never call
				// onAdFail themselves; when one of them fails last, the timeout ends the splash.
				if ("sdk".equals(position.mode)) {
					switch (position.channel) {
						case "gdtsdk":
							// Each channel reuses the one loader built in the constructor, and
							// setData replaces that loader's request and listener before each
							// load.
							mGdtSplashLoader.setData(requestInfo, listener);
							mGdtSplashLoader.loadAd();
							break;
						case "toutiaosdk":
							mTTSplashLoader.setData(requestInfo, listener);
							mTTSplashLoader.loadAd();
							break;
						default:
							failedCounter.decrementAndGet();
							if (inProgress.decrementAndGet() == 0) {
								semaphore.release();
							}
							break;
					}
				} else {
					//预留
					failedCounter.decrementAndGet();
					if (inProgress.decrementAndGet() == 0) {
						semaphore.release();
					}
				}
			}
		});
	}


	public void setSplashAdShow(boolean splashAdShow) {
		isSplashAdShow = splashAdShow;
	}
}
