/*
 * Specializes the generic ad manager for NewsEntity template ads: the strategy comes from
 * TemplateAdStrategyProvider and requests go through TemplateAdRequesterManager.
 */
package android.ad.library.templatead;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.cache.NativeAdCache;
import android.ad.library.manager.AdManager;
import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.manager.RequesterManager;

public class RenderAdManager extends AdManager<NewsEntity> {

    public RenderAdManager(String adSlot, NativeAdCache<NewsEntity> cache) {
        super(adSlot, cache);
    }

    /**
     * Each call creates a fresh instance rather than reusing one.
     */
    @Override
    public AdStrategyProvider getAdStrategyProvider() {
        return new TemplateAdStrategyProvider();
    }

    @Override
    public RequesterManager<NewsEntity> getRequesterManager() {
        return new TemplateAdRequesterManager();
    }
}
