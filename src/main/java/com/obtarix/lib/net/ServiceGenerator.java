/*
 * Builds and hands out Retrofit service proxies for one base URL. Four Retrofit instances are made
 * once, when the class loads: one with a Gson converter and one with a String converter, both on a
 * client with request-encrypt, response-decrypt and logging interceptors. The other two are plain
 * String instances, one with a cookie jar and one without. Timeout-specific instances are built on
 * first demand and cached per timeout. Every instance delivers callbacks through the main-thread
 * executor and derives its client from the shared HttpClient instance.
 */
package com.obtarix.lib.net;

import com.obtarix.lib.common.utils.AppHandlerUtil;
import com.obtarix.lib.common.utils.AppUtils;
import com.obtarix.lib.net.convert.gson.GsonConverterFactory;
import com.obtarix.lib.net.convert.string.ToStringConverterFactory;
import com.obtarix.lib.net.cookie.CookieJarImpl;
import com.obtarix.lib.net.cookie.stotre.SPCookieStore;
import com.obtarix.lib.net.encrypt.RequestEncryptInterceptor;
import com.obtarix.lib.net.encrypt.ResponseDecryptInterceptor;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class ServiceGenerator {
    private static final String API_BASE_URL = "https://api.service.example/";


    private static final long mTimeout = 15 * 1000;

    /**
     * Answers reach callers on the main thread, as Retrofit does by itself only when it detects
     * Android's runtime.
     */
    private static final Executor MAIN_THREAD = runnable -> AppHandlerUtil.getMainHandler().post(runnable);

    /**
     * Cache of Gson instances with plain clients, keyed by timeout in seconds.
     */
    private static final Map<Integer, Retrofit> mRetrofitHashMap = new ConcurrentHashMap<>();

    /**
     * Cache of encrypted String instances, keyed by timeout in seconds.
     */
    private static final Map<Integer, Retrofit> mStringRetrofitHashMap = new ConcurrentHashMap<>();


    private static final Retrofit mGsonRetrofit;
    private static final Retrofit mStringRetrofit;
    private static final Retrofit mStringNoEncryptRetrofitAndCookie;
    private static final Retrofit mStringNoEncryptRetrofit;
    private static Retrofit mGzipRetrofit;

    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // OkHttp runs application interceptors in the order added, so logging is innermost here.
        // It sees the request after the two interceptors before it have run, and the response
        // before they process it.
        OkHttpClient.Builder okHttpClientBuilder = HttpClient.getInstance().newBuilder().addInterceptor(new RequestEncryptInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .addInterceptor(logging);
        // Gson 与 String 两种转换共用同一个加密 client
        OkHttpClient encryptClient = okHttpClientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
                .baseUrl(API_BASE_URL)
                .client(encryptClient)
                .addConverterFactory(GsonConverterFactory.create());
        mGsonRetrofit = builder.build();
        builder = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
                .baseUrl(API_BASE_URL)
                .client(encryptClient)
                .addConverterFactory(new ToStringConverterFactory());
        mStringRetrofit = builder.build();
        // The cookie store takes AppUtils.getContext() during class initialisation, before any
        // service is requested.
        okHttpClientBuilder = HttpClient.getInstance().newBuilder().cookieJar(new CookieJarImpl(new SPCookieStore(AppUtils.getContext())));
        builder = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
                .baseUrl(API_BASE_URL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(new ToStringConverterFactory());
        mStringNoEncryptRetrofitAndCookie = builder.build();

        // No interceptors or cookie jar are added, so traffic passes through only what the shared
        // base client already does.
        okHttpClientBuilder = HttpClient.getInstance().newBuilder();
        builder = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
                .baseUrl(API_BASE_URL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(new ToStringConverterFactory());
        mStringNoEncryptRetrofit = builder.build();
    }

    /**
     * 返回对象为Gson转换 带加密拦截器
     *
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S generatorGsonService(Class<S> serviceClass) {
        return mGsonRetrofit.create(serviceClass);
    }

    /**
     * 返回对象默认为String类型 带加密拦截器
     *
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S generatorStringService(Class<S> serviceClass) {
        return mStringRetrofit.create(serviceClass);
    }


    /**
     * 返回对象默认为String类型 不带加密拦截器
     *
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S generatorStringNoEncryptService(Class<S> serviceClass) {
        return mStringNoEncryptRetrofit.create(serviceClass);
    }

    /**
     * 返回对象默认为String类型 不带加密拦截器 带cookie
     *
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static <S> S generatorStringNoEncryptWithCookieService(Class<S> serviceClass) {
        return mStringNoEncryptRetrofitAndCookie.create(serviceClass);
    }

    /**
     * Uses the same instance as generatorStringService, so the two return equivalent proxies.
     */
    public static <S> S createServiceWithStringConverterFactory(Class<S> serviceClass) {
        return mStringRetrofit.create(serviceClass);
    }

    /**
     * 返回指定超时时间（秒）的GsonService
     *
     * @param serviceClass
     * @param timeOut
     * @param <S>
     * @return
     */
    public static <S> S generatorService(Class<S> serviceClass, int timeOut) {
        // Built lazily per timeout. A first call with 30 creates a client with 30-second connect
        // and read timeouts and stores it, and later calls with 30 reuse it. Unlike
        // generatorGsonService, this client has no encryption interceptors.
        Retrofit retrofit = mRetrofitHashMap.get(timeOut);
        if (retrofit == null) {
            OkHttpClient client = HttpClient.getInstance()
                    .newBuilder()
                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS)
                    .build();

            Retrofit.Builder builder = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
                    .baseUrl(API_BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
            mRetrofitHashMap.put(timeOut, retrofit);
        }
        return retrofit.create(serviceClass);
    }


    public static <S> S generatorStringTimeOutService(Class<S> serviceClass, int timeOut) {
        Retrofit retrofit = mStringRetrofitHashMap.get(timeOut);
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Logging is added before the encrypt/decrypt pair, the reverse of the shared
            // encrypted client. Here it sees requests before those two run and responses after
            // they return.
            OkHttpClient client = HttpClient.getInstance()
                    .newBuilder()
                    .addInterceptor(logging)
                    .addInterceptor(new RequestEncryptInterceptor())
                    .addInterceptor(new ResponseDecryptInterceptor())
                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS)
                    .build();

            Retrofit.Builder builder = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
                    .baseUrl(API_BASE_URL)
                    .client(client)
                    .addConverterFactory(new ToStringConverterFactory());
            retrofit = builder.build();
            mStringRetrofitHashMap.put(timeOut, retrofit);
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Exceptions thrown while creating or enqueueing the call are printed and dropped, and the
     * callback is not told. Network failures after enqueueing reach callback.onFailure.
     */
    public static void downFile(String url, Callback<ResponseBody> callback) {
        APIService service = NoEncryptService.Companion.getInstance().generatorStringNoEncryptService();
        try {
            service.downloadFileUrl(url).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
