package com.obtarix.lib.net.encrypt;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Place of the request encryption of the encrypted clients. No cipher is known, so the request
 * goes out as it is.
 */
public class RequestEncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
