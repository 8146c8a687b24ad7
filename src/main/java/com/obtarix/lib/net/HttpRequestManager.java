/*
 * Funnels string-returning requests through one private method. It picks a Retrofit service by
 * whether the request is encrypted, carries cookies or has a custom timeout. It then sends the
 * parameters as a query string for GET or as form fields for POST. Every public entry point asks
 * for one retry and the default timeout, and results arrive on RequestCallback as the raw body or
 * a failure message.
 */
package com.obtarix.lib.net;

import com.obtarix.lib.account.manager.AccountManager;
import com.obtarix.lib.common.utils.AppParamUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpRequestManager {
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    /**
     * 请求 post method，带加密参数
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postRequest(String url, Map<String, String> params, RequestCallback callback) {
        commonRequest(METHOD_POST, url, params, true, false, 1, 0, callback);
    }

    /**
     * 请求 post method，不带加密参数
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postNoEncryptRequest(String url, Map<String, String> params, RequestCallback callback) {
        commonRequest(METHOD_POST, url, params, false, false, 1, 0, callback);
    }

    /**
     * 请求 post method，不带加密参数有cookie
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postNoEncryptRequest(String url, Map<String, String> params, boolean withCookie, RequestCallback callback) {
        commonRequest(METHOD_POST, url, params, false, withCookie, 1, 0, callback);
    }

    public static void commonGetRequest(String url, RequestCallback callback) {
        commonRequest(METHOD_GET, url, null, false, false, 1, 0, callback);
    }

    /**
     * 通用的请求方式
     *
     * @param method
     * @param url
     * @param params
     * @param encrypt
     * @param withCookie
     * @param retryCount
     * @param timeOut
     * @param callback
     */
    private static void commonRequest(final String method, final String url, Map<String, String> params, final boolean encrypt, final boolean withCookie, final int retryCount, int timeOut, final RequestCallback callback) {
        // An array, so the anonymous callback below can change the counter. The original call and
        // its clones share it because they reuse the same callback object.
        final int[] retryNumber = {0};

        if (params == null) {
            params = new HashMap<>();
        }
        // The common app parameters and the login token under "lt" go into the caller's own map
        // when one was given, so that map is changed.
        if (encrypt) {
            params.putAll(AppParamUtil.getAppCommonParamMap());
            params.put("lt", AccountManager.getInstance().getLoginToken());
        }
        APIService apiService;
        if (!encrypt) {
            if (withCookie) {
                apiService = ServiceGenerator.generatorStringNoEncryptWithCookieService(APIService.class);
            } else {
                apiService = ServiceGenerator.generatorStringNoEncryptService(APIService.class);
            }
        } else {
            // Only the encrypted path honours a timeout. A positive value selects a client cached
            // per timeout in seconds, while the public methods all pass 0.
            if (timeOut > 0) {
                apiService = ServiceGenerator.generatorStringTimeOutService(APIService.class, timeOut);
            } else {
                apiService = ServiceGenerator.generatorStringService(APIService.class);
            }
        }

        Call<String> call;
        if (METHOD_GET.equals(method)) {
            call = apiService.getCommon(url, params);
        } else {
            call = apiService.postCommon(url, params);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != callback) {
                    // Retrofit leaves body null for an HTTP error status, so such replies also
                    // reach onFailure, with an empty message.
                    if (response == null || response.body() == null) {
                        callback.onFailure("");
                    } else {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (retryCount > 0) {
                    retryNumber[0]++;
                    if (retryNumber[0] <= retryCount) {
                        // A Retrofit call runs only once, hence the clone. With retryCount 1, the
                        // first failure makes the counter 1, which is within the limit, so the
                        // call is retried once. A second failure makes it 2, and the message is
                        // reported.
                        call.clone().enqueue(this);
                    } else {
                        if (null != callback) {
                            callback.onFailure(t.getMessage() == null ? "" : t.getMessage());
                        }
                    }
                } else {
                    if (null != callback) {
                        callback.onFailure(t.getMessage() == null ? "" : t.getMessage());
                    }
                }
            }
        });
    }
}
