// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public class BaseRequest {
    /** Turns a response body into the answer handed to IDataCallBack.onSuccess. */
    public interface IRequestCallBack<T> {
        T success(String content) throws Exception;
    }
}
