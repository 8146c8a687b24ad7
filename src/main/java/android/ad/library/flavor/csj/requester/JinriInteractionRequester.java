package android.ad.library.flavor.csj.requester;

import android.ad.library.interaction.InteractionAd;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.AdRequester;
import android.ad.library.requester.RequestCallback;

/**
 * 穿山甲插屏请求器<br/>
 */
public class JinriInteractionRequester implements AdRequester<InteractionAd> {

    /**
     * No SDK is linked, so every request ends without an ad.
     */
    @Override
    public void doRequest(RequestInfo requestInfo, RequestCallback<InteractionAd> callback) {
        callback.onFail();
    }
}
