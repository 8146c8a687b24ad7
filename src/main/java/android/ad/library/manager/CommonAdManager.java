/*
 * Native ad manager whose cache is built for the slot, with a chosen or default maximum size.
 */
package android.ad.library.manager;

import android.ad.library.cache.NativeAdCache;

public class CommonAdManager extends NativeAdManager {

    public CommonAdManager(String slot, int maxCache) {
        super(slot, new NativeAdCache<>(slot, maxCache));
    }

    public CommonAdManager(String slot) {
        this(slot, NativeAdCache.DEFAULT_CACHE_SIZE);
    }

}
