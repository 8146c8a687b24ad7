/*
 * Sends one RequestInfo to a channel requester and reports the outcome through the callback.
 */
package android.ad.library.manager;

import android.ad.library.model.RequestInfo;
import android.ad.library.requester.RequestCallback;

public interface RequesterManager<T> {

    void request(RequestInfo requestInfo, RequestCallback<T> requestCallback);

}
