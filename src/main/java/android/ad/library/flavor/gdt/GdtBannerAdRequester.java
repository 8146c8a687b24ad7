/*
 * Requests banner ads and wraps a ProGdtBanner in a BannerAd that carries the request info.
 * doRequest first runs the base request step, then fails the callback when there is no top
 * activity. When an activity is present it returns without calling the callback at all.
 */
package android.ad.library.flavor.gdt;

import android.ad.library.banner.BannerAd;
import android.ad.library.global.CashRunningActivityManager;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.AbstractAdRequester;
import android.ad.library.requester.RequestCallback;
import android.app.Activity;

/**
 * 广点通banner广告请求器<br/>
 */
public class GdtBannerAdRequester extends AbstractAdRequester<BannerAd, ProGdtBanner> {

    @Override
    public BannerAd native2Wrapper(ProGdtBanner gdtBanner, RequestInfo requestInfo) {
        // A null banner yields null rather than an empty wrapper.
        if (gdtBanner == null) {
            return null;
        }
        BannerAd bannerAd = new BannerAd(gdtBanner);
        bannerAd.requestInfo = requestInfo;
        return bannerAd;
    }

    @Override
    public void doRequest(RequestInfo requestInfo, final RequestCallback<BannerAd> callback) {
        super.doRequest(requestInfo, callback);

        Activity activity = CashRunningActivityManager.getTopActivity();

        if (activity == null) {
            callback.onFail();
            return;
        }
    }
}
