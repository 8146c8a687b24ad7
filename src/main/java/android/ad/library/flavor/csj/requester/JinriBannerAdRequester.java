package android.ad.library.flavor.csj.requester;

import android.ad.library.banner.BannerAd;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.AdRequester;
import android.ad.library.requester.RequestCallback;

/**
 * 穿山甲banner广告请求器<br/>
 */
public class JinriBannerAdRequester implements AdRequester<BannerAd> {

    /**
     * No SDK is linked, so every request ends without an ad.
     */
    @Override
    public void doRequest(RequestInfo requestInfo, RequestCallback<BannerAd> callback) {
        callback.onFail();
    }
}
