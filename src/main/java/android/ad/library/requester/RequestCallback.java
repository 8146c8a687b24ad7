/*
 * Both outcome methods are empty no-ops, so subclasses override only the ones they need.
 */
package android.ad.library.requester;

import java.util.List;

public class RequestCallback<T> {
    public void onSuccess(List<T> ret) {
    }

    public void onFail() {
    }
}
