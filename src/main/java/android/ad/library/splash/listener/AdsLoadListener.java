/*
 * Result callback for one position request, which SplashLoaderManager uses to count failures and
 * to stop on success.
 */
package android.ad.library.splash.listener;

import android.ad.library.ad_bean.NewsEntity;

import java.util.List;

/**
 * 广告加载成功失败监听器
 */
public interface AdsLoadListener {
    int ERROR_CODE_BRAND_GO_OLD = 1001;

    void onFail(int errorCode);

    /**
     * @param entities 有些sdk不会返回 entities，此时为null
     */
    void onSuccess(List<NewsEntity> entities);
}
