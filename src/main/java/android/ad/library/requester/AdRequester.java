/*
 * Contract for starting an ad request whose T results go to a RequestCallback.
 */
package android.ad.library.requester;

import android.ad.library.model.RequestInfo;

public interface AdRequester<T> {

    public void doRequest(RequestInfo requestInfo, RequestCallback<T> callback);
}
