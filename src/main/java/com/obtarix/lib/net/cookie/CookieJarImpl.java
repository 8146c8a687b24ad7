package com.obtarix.lib.net.cookie;

import com.obtarix.lib.net.cookie.stotre.SPCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp's cookie jar over a cookie store: cookies a response sets are saved, and the matching
 * ones are sent with later requests.
 */
public class CookieJarImpl implements CookieJar {
    private final SPCookieStore mCookieStore;

    public CookieJarImpl(SPCookieStore cookieStore) {
        mCookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCookieStore.saveCookies(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return mCookieStore.loadCookies(url);
    }
}
