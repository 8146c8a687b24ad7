package com.obtarix.lib.net.encrypt;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Place of the response decryption of the encrypted clients. No cipher is known, so the response
 * is handed on as it is.
 */
public class ResponseDecryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
