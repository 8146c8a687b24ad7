/*
 * AdManager for NewsEntity native ads. It wires in NativeAdStrategyProvider for strategies and
 * NativeAdRequesterManager for requests, and AdManagerFactory subclasses it.
 */
package android.ad.library.manager;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.cache.NativeAdCache;
import android.ad.library.flavor.NativeAdStrategyProvider;

public class NativeAdManager extends AdManager<NewsEntity> {

    public NativeAdManager(String position, NativeAdCache<NewsEntity> nativeAdCache) {
        super(position, nativeAdCache);
    }

    @Override
    public AdStrategyProvider getAdStrategyProvider() {
        return new NativeAdStrategyProvider();
    }

    @Override
    public RequesterManager<NewsEntity> getRequesterManager() {
        return new NativeAdRequesterManager();
    }

}
