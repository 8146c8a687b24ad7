/*
 * Interaction-ad AdManager for one slot. It plugs in the interaction strategy provider and the
 * request manager that dispatches to the toutiao or GDT requester.
 */
package android.ad.library.interaction;

import android.ad.library.cache.NativeAdCache;
import android.ad.library.manager.AdManager;
import android.ad.library.manager.AdStrategyProvider;
import android.ad.library.manager.RequesterManager;

public class InteractionAdManager extends AdManager<InteractionAd> {

    public InteractionAdManager(String position, NativeAdCache<InteractionAd> nativeAdCache) {
        super(position, nativeAdCache);
    }

    @Override
    public AdStrategyProvider getAdStrategyProvider() {
        return new InteractionAdStrategyProvider();
    }

    @Override
    public RequesterManager<InteractionAd> getRequesterManager() {
        return new InteractionRequestManager();
    }

}
