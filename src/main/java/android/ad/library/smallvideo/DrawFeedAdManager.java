/*
 * Binds the generic AdManager to the draw-feed pieces: the base class gets a tag and a NewsEntity
 * cache, and the two overrides supply the strategy provider and the requester manager.
 */
package android.ad.library.smallvideo;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.cache.NativeAdCache;
import android.ad.library.manager.AdManager;
import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.manager.RequesterManager;

/**
 * 描述：信息流广告管理器
 */
public class DrawFeedAdManager extends AdManager<NewsEntity> {

    public DrawFeedAdManager(String tag, NativeAdCache<NewsEntity> nativeAdCache) {
        super(tag, nativeAdCache);
    }

    @Override
    public AdStrategyProvider getAdStrategyProvider() {
        // Builds a new provider on every call, as getRequesterManager does for its manager.
        return new DrawFeedAdStrategyProvider();
    }

    @Override
    public RequesterManager<NewsEntity> getRequesterManager() {
        return new DrawFeedRequestManager();
    }
}
