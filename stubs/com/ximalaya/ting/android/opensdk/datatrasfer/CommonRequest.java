// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
// Requests go over HTTP through the app's one OkHttp client (com.obtarix.lib.net.HttpClient, so
// its host setting covers them) and are parsed with Gson; callbacks arrive on the main thread.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obtarix.lib.net.HttpClient;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns Ximalaya API calls into plain HTTP requests: each call merges app_key, pack_id and
 * device_id under the caller's params (caller keys win), adds count from the default page size
 * when page is given without count, sends the request through the shared OkHttp client and runs
 * the given parser on the body. Results and errors both reach the callback on the main thread.
 * init keeps only the device-info provider; its context and app secret are not used.
 */
public class CommonRequest {
    private static final String HOST = "api.ximalaya.com";
    private static final CommonRequest INSTANCE = new CommonRequest();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String appkey = "";
    private String packid = "";
    private boolean useHttps;
    private int defaultPagesize = 20;
    private DeviceInfoProviderDefault deviceInfo;

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public void init(Context context, String appSecret, DeviceInfoProviderDefault provider) {
        deviceInfo = provider;
    }

    public void setDefaultPagesize(int size) {
        defaultPagesize = size;
    }

    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        baseGetRequest(INSTANCE.url("/albums/list"), params, callBack, json -> new Gson().fromJson(json, AlbumList.class));
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        baseGetRequest(INSTANCE.url("/albums/browse"), params, callBack, json -> new Gson().fromJson(json, TrackList.class));
    }

    public static <T> void baseGetRequest(String url, Map<String, String> params, IDataCallBack<T> callBack,
                                          BaseRequest.IRequestCallBack<T> parser) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            MAIN.post(() -> callBack.onError(604, "bad url " + url));
            return;
        }
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : INSTANCE.withCommon(params).entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(b.build()).build(), callBack, parser);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, IDataCallBack<T> callBack,
                                           BaseRequest.IRequestCallBack<T> parser) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : INSTANCE.withCommon(params).entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callBack, parser);
    }

    private String url(String path) {
        return (useHttps ? "https://" : "http://") + HOST + path;
    }

    private Map<String, String> withCommon(Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        all.put("app_key", appkey);
        all.put("pack_id", packid);
        all.put("device_id", deviceInfo == null ? "" : String.valueOf(deviceInfo.oaid()));
        if (params != null) {
            all.putAll(params);
        }
        if (!all.containsKey("count") && all.containsKey("page")) {
            all.put("count", String.valueOf(defaultPagesize));
        }
        return all;
    }

    private static <T> void send(Request request, IDataCallBack<T> callBack, BaseRequest.IRequestCallBack<T> parser) {
        HttpClient.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onError(603, String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    if (!r.isSuccessful()) {
                        MAIN.post(() -> callBack.onError(r.code(), body));
                        return;
                    }
                    T result = parser.success(body);
                    MAIN.post(() -> callBack.onSuccess(result));
                } catch (Exception e) {
                    MAIN.post(() -> callBack.onError(604, String.valueOf(e)));
                }
            }
        });
    }
}
