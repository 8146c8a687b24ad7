/*
 * Routes a request to the requester for its channel type. "toutiaosdk" and "gdtsdk" each get a
 * freshly created template requester. Any other type fails at once through the callback, so the
 * caller still gets an answer for channels it cannot serve.
 */
package android.ad.library.news;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.flavor.csj.requester.JinriTemplateAdRequester;
import android.ad.library.flavor.gdt.GdtTemplateAdRequester;
import android.ad.library.manager.RequesterManager;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.RequestCallback;

public class NewsAdRequesterManager implements RequesterManager<NewsEntity> {
    @Override
    public void request(RequestInfo requestInfo, RequestCallback<NewsEntity> requestCallback) {

        // requestInfo.type must not be null, because equals is called on it and a null type throws
        // a NullPointerException.
        if (requestInfo.type.equals("toutiaosdk")) {
            new JinriTemplateAdRequester().doRequest(requestInfo, requestCallback);

        } else if (requestInfo.type.equals("gdtsdk")) {
            new GdtTemplateAdRequester().doRequest(requestInfo, requestCallback);

        } else {
            requestCallback.onFail();
        }
    }
}
