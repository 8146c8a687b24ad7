/*
 * Routes an ad request to the requester for the SDK named by info.type, which reports back through
 * the same callback.
 */
package android.ad.library.templatead;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.flavor.csj.requester.JinriTemplateAdRequester;
import android.ad.library.flavor.gdt.GdtTemplateAdRequester;
import android.ad.library.manager.RequesterManager;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.RequestCallback;

public class TemplateAdRequesterManager implements RequesterManager<NewsEntity> {

    @Override
    public void request(final RequestInfo info, final RequestCallback<NewsEntity> requestCallback) {
        // info.type must be non-null, since equals is called on it. Any type other than
        // "toutiaosdk" or "gdtsdk" fails at once through onFail, with no request made.
        if (info.type.equals("toutiaosdk")) {
            new JinriTemplateAdRequester().doRequest(info, requestCallback);
        } else if (info.type.equals("gdtsdk")) {
            new GdtTemplateAdRequester().doRequest(info, requestCallback);
        } else {
            requestCallback.onFail();
        }
    }
}
