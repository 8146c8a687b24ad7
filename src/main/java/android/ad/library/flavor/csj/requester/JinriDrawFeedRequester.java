package android.ad.library.flavor.csj.requester;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.model.RequestInfo;
import android.ad.library.requester.AdRequester;
import android.ad.library.requester.RequestCallback;

/**
 * 模版draw feed广告信息流请求器<br/>
 */
public class JinriDrawFeedRequester implements AdRequester<NewsEntity> {

    /**
     * No SDK is linked, so every request ends without an ad.
     */
    @Override
    public void doRequest(RequestInfo requestInfo, RequestCallback<NewsEntity> callback) {
        callback.onFail();
    }
}
