package android.ad.library.manager;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.AdRequester;
import android.ad.library.requester.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class NativeAdRequesterManager implements RequesterManager<NewsEntity> {

    /**
     * Static, so every instance shares it. Only "sdk" mode looks up a requester here.
     */
    private static Map<String, AdRequester<NewsEntity>> sdkRequesterMap = new HashMap<>();

    @Override
    public void request(RequestInfo planInfo, RequestCallback<NewsEntity> listener) {
        AdRequester<NewsEntity> requester = null;
        if ("sdk".equals(planInfo.mode)) {
            requester = sdkRequesterMap.get(planInfo.type);
        }
        if (requester != null) {
            requester.doRequest(planInfo, listener);
        } else {
            // With no requester, an empty success is reported. That ends the task, and AdManager
            // counts it as a failed position.
            listener.onSuccess(null);
        }
    }
}
