/*
 * Specialises the generic AdManager to banners for one position and cache. It supplies a banner
 * strategy provider and a requester manager that picks the SDK requester. Each getter call returns
 * a new instance.
 */
package android.ad.library.banner;

import android.ad.library.cache.NativeAdCache;
import android.ad.library.flavor.BannerAdStrategyProvider;
import android.ad.library.manager.AdManager;
import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.manager.RequesterManager;

public class BannerAdManager extends AdManager<BannerAd> {
    public BannerAdManager(String position, NativeAdCache<BannerAd> cache) {
        super(position, cache);
    }

    @Override
    public AdStrategyProvider getAdStrategyProvider() {
        return new BannerAdStrategyProvider();
    }

    @Override
    public RequesterManager<BannerAd> getRequesterManager() {
        return new BannerRequesterManager();
    }
}
