/*
 * Declares the Retrofit endpoints used by the networking layer. Each takes its target through
 * @Url, so a full address overrides the base URL and a relative one resolves against it.
 */
package com.obtarix.lib.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIService {
    @GET
    Call<ResponseBody> get(@Url String url);

    @FormUrlEncoded
    @POST
    Call<String> postData(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Call<String> getCommon(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> postCommon(@Url String url, @FieldMap Map<String, String> params);

    @POST
    Call<String> postCommonWithGzip(@Url String url, @Body RequestBody params);

    @GET
    @Streaming
    Call<ResponseBody> downloadFileUrl(@Url String fileUrl);
}
