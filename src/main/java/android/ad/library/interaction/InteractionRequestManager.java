/*
 * Routes each interaction request by its type. toutiaosdk and gdtsdk each get a fresh requester
 * per call. Any other type fails at once, and AdManager counts that failure as a failed position.
 */
package android.ad.library.interaction;

import android.ad.library.flavor.csj.requester.JinriInteractionRequester;
import android.ad.library.flavor.gdt.GdtInteractionRequester;
import android.ad.library.manager.RequesterManager;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.RequestCallback;

public class InteractionRequestManager implements RequesterManager<InteractionAd> {
    @Override
    public void request(RequestInfo requestInfo, RequestCallback<InteractionAd> requestCallback) {
        if (requestInfo.type.equals("toutiaosdk")) {//头条广告请求
            new JinriInteractionRequester().doRequest(requestInfo, requestCallback);
        } else if (requestInfo.type.equals("gdtsdk")) {//广点通广告请求
            new GdtInteractionRequester().doRequest(requestInfo, requestCallback);
        } else {//其他广告不处理
            requestCallback.onFail();
        }
    }
}
