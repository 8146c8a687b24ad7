/*
 * Requests interstitial ads. native2Wrapper stores a GdtInteractionBean as an InteractionAd's data
 * object. doRequest runs the base request step, then fails the callback when no top activity is
 * available; otherwise it returns without calling back.
 */
package android.ad.library.flavor.gdt;

import android.ad.library.global.CashRunningActivityManager;
import android.ad.library.interaction.GdtInteractionBean;
import android.ad.library.interaction.InteractionAd;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.AbstractAdRequester;
import android.ad.library.requester.RequestCallback;
import android.app.Activity;

/**
 * 广点通插屏请求器<br/>
 */
public class GdtInteractionRequester extends AbstractAdRequester<InteractionAd, GdtInteractionBean> {

    @Override
    public InteractionAd native2Wrapper(GdtInteractionBean data, RequestInfo requestInfo) {
        // There is no null check, so null data still produces an InteractionAd, and requestInfo is
        // not attached to it.
        InteractionAd iad = new InteractionAd();
        iad.setDataObj(data);
        return iad;
    }

    @Override
    public void doRequest(RequestInfo requestInfo, final RequestCallback<InteractionAd> callback) {
        super.doRequest(requestInfo, callback);

        Activity activity = CashRunningActivityManager.getTopActivity();

        if (activity == null) {
            callback.onFail();
            return;
        }
    }
}
