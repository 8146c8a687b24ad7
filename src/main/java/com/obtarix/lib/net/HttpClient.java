package com.obtarix.lib.net;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one base OkHttpClient; every Retrofit in ServiceGenerator derives its client from it.
 * <p>
 * One setting, off by default: the system property {@value #SERVER_PROPERTY}, a base URL such as
 * {@code http://127.0.0.1:8080}. When it is set, every request keeps its path and query but goes to
 * that scheme, host and port, so the app's fixed hosts can be served by a server on this machine.
 */
public class HttpClient {
    public static final String SERVER_PROPERTY = "obtarix.server";

    private static volatile OkHttpClient sInstance;

    public static OkHttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                            .build();
                }
            }
        }
        return sInstance;
    }

    private static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl base = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (base == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(url).build();
    }
}
