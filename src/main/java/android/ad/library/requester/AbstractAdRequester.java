/*
 * Base for requesters that turn native SDK ad objects of type T into wrapper objects of type R for
 * the caller.
 */
package android.ad.library.requester;

import android.ad.library.model.RequestInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdRequester<R,T> implements AdRequester<R> {
    @Override
    public void doRequest(RequestInfo info, RequestCallback<R> callback) {
        if (TextUtils.isEmpty(info.platform)) {
        }
    }

    /**
     * Null or empty input yields an empty list, never null. Wrappers that come back null are
     * skipped, so the result can be shorter than the input, in input order.
     */
    protected List<R> natives2Wrappers(List<T> nativeADs, RequestInfo info) {
        List<R> ret = new ArrayList<>();
        if (nativeADs != null && nativeADs.size() > 0) {
            for (T nad : nativeADs) {
                R wrapper = native2Wrapper(nad, info);
                if (wrapper != null) {
                    ret.add(wrapper);
                }
            }
        }
        return ret;
    }

    /**
     * Returning null drops this item from natives2Wrappers.
     */
    public abstract R native2Wrapper(T nad, RequestInfo info);

    public void onSuccess(RequestInfo info, int num) {
        if (TextUtils.isEmpty(info.platform)) {
        }
    }

    public void onFailed(RequestInfo info, int num, String errMsg) {
        if (TextUtils.isEmpty(info.platform)) {
        }
    }
}
