/*
 * Routes a banner request to an SDK requester chosen by requestInfo.type. "toutiaosdk" and
 * "gdtsdk" get their requester, and any other value fails at once through the callback. The match
 * is case-sensitive, and a null type throws NullPointerException before any callback runs.
 */
package android.ad.library.banner;

import android.ad.library.flavor.csj.requester.JinriBannerAdRequester;
import android.ad.library.flavor.gdt.GdtBannerAdRequester;
import android.ad.library.manager.RequesterManager;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.RequestCallback;

class BannerRequesterManager implements RequesterManager<BannerAd> {
    @Override
    public void request(RequestInfo requestInfo, RequestCallback<BannerAd> requestCallback) {
        if (requestInfo.type.equals("toutiaosdk")) {
            new JinriBannerAdRequester().doRequest(requestInfo, requestCallback);
        } else if (requestInfo.type.equals("gdtsdk")) {
            new GdtBannerAdRequester().doRequest(requestInfo, requestCallback);
        } else {
            requestCallback.onFail();
        }
    }
}
