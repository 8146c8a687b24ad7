/*
 * Requests native template ads and wraps GdtTemplateNews data in a TemplateAd tagged with the GDT
 * source, local type 3 and the request info. doRequest runs the base request step, then fails the
 * callback if GDTinItHelper is not initialized or there is no top activity. Otherwise it returns
 * without calling back.
 */
package android.ad.library.flavor.gdt;

import android.ad.library.AdConstant;
import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.global.CashRunningActivityManager;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.AbstractAdRequester;
import android.ad.library.requester.RequestCallback;
import android.ad.library.templatead.TemplateAd;
import android.ad.library.templatead.helper.GdtTemplateNews;
import android.app.Activity;

/**
 * 广点通原生模版请求器<br/>
 */
public class GdtTemplateAdRequester extends AbstractAdRequester<NewsEntity, GdtTemplateNews> {

    @Override
    public TemplateAd native2Wrapper(GdtTemplateNews data, RequestInfo requestInfo) {
        // Null data yields null instead of an empty TemplateAd.
        if (data == null) {
            return null;
        }

        TemplateAd ta = new TemplateAd();
        ta.setLocalAdSource(AdConstant.AD_SOURCE_THIRD_GDT);
        ta.setLocalAdType(3);
        ta.setDataObj(data);
        ta.requestInfo = requestInfo;
        return ta;
    }

    @Override
    public void doRequest(RequestInfo requestInfo, final RequestCallback<NewsEntity> callback) {
        super.doRequest(requestInfo, callback);

        // Initialization is checked before the activity lookup, so GDTinItHelper.init() must have
        // run for a request to get past this point.
        if (!GDTinItHelper.isInit) {
            callback.onFail();
            return;
        }

        Activity activity = CashRunningActivityManager.getTopActivity();

        if (activity == null) {
            callback.onFail();
            return;
        }
    }
}
