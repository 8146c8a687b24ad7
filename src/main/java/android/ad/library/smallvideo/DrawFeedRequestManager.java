/*
 * Routes a draw-feed request by its channel type: toutiaosdk goes to JinriDrawFeedRequester,
 * gdtsdk goes to GdtTemplateAdRequester, and any other type fails the callback at once without
 * making a request.
 */
package android.ad.library.smallvideo;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.flavor.csj.requester.JinriDrawFeedRequester;
import android.ad.library.flavor.gdt.GdtTemplateAdRequester;
import android.ad.library.manager.RequesterManager;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.RequestCallback;

/**
 * 描述：信息流请求管理
 */
class DrawFeedRequestManager implements RequesterManager<NewsEntity> {

    @Override
    public void request(RequestInfo requestInfo, RequestCallback<NewsEntity> requestCallback) {
        // Each request gets a new requester, and type must be non-null because equals is called on
        // it.
        if(requestInfo.type.equals("toutiaosdk"))
            new JinriDrawFeedRequester().doRequest(requestInfo, requestCallback);
        else if(requestInfo.type.equals("gdtsdk"))
            new GdtTemplateAdRequester().doRequest(requestInfo, requestCallback);
        else
            requestCallback.onFail();
    }
}
