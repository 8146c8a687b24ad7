/*
 * Makes the news ad manager work with news entities. It plugs in a strategy provider whose
 * fallback is an empty strategy and a requester manager that dispatches by channel type. Each call
 * to either factory returns a new instance.
 */
package android.ad.library.news;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.manager.RequesterManager;
import android.ad.library.news.newsnew.NewsManagerNew;
import android.ad.library.news.newsnew.cache.NewsNativeAdCacheNew;

public class NewsAdManagerImpl extends NewsManagerNew<NewsEntity> {
    public NewsAdManagerImpl(String position, NewsNativeAdCacheNew<NewsEntity> nativeAdCache) {
        super(position, nativeAdCache);
    }

    @Override
    public AdStrategyProvider getAdStrategyProvider() {
        return new NewsAdStrategyProvider();
    }

    @Override
    public RequesterManager<NewsEntity> getRequesterManager() {
        return new NewsAdRequesterManager();
    }
}
