/*
 * Saving reads the cookies already stored under the URL's host, replaces any with the same name,
 * domain and path, and rewrites that host's whole entry. Loading reads the same entry and returns
 * only the cookies that Cookie.matches accepts for the URL. Every stored string is parsed again
 * against the URL it is read with.
 */
package com.obtarix.lib.net.cookie.stotre;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in SharedPreferences (one entry per host, each cookie in its Set-Cookie form), so
 * they last across starts. Expired cookies are neither sent nor kept.
 */
public class SPCookieStore {
    private static final String SP_NAME = "okhttp_cookie";

    private final SharedPreferences mPreferences;

    public SPCookieStore(Context context) {
        mPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void saveCookies(HttpUrl url, List<Cookie> cookies) {
        // Starts from the stored cookies that are still live, so expired ones are dropped on every
        // save.
        List<Cookie> kept = readAll(url);
        for (Cookie cookie : cookies) {
            // Walks backwards so that removing index i does not skip the next element. For
            // example, a new "sid" with the same domain and path removes the stored "sid" before
            // the new one is added.
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    kept.remove(i);
                }
            }
            // A new cookie that has already expired still replaces its old copy here. write then
            // leaves it out, so the old value disappears from storage.
            kept.add(cookie);
        }
        write(url, kept);
    }

    public List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : readAll(url)) {
            if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private List<Cookie> readAll(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // The key is the host alone, so cookies are read back only for the host that stored them.
        for (String text : mPreferences.getStringSet(url.host(), new HashSet<>())) {
            // Cookie.parse returns null for text it cannot read, and that text is skipped.
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private void write(HttpUrl url, List<Cookie> cookies) {
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() >= System.currentTimeMillis()) {
                texts.add(cookie.toString());
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        mPreferences.edit().putStringSet(url.host(), texts).apply();
    }
}
