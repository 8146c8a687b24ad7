/*
 * Process-wide holder of one BitmapCache keyed by URL, which ignores null or empty keys and null
 * bitmaps.
 */
package android.ad.library.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class BitmapCacheManager {
    private static volatile BitmapCacheManager sInstance;
    private BitmapCache mBitmapCache;

    public static BitmapCacheManager getInstance() {
        // Double-checked locking. The volatile field makes sure other threads see a fully built
        // instance.
        if (sInstance == null) {
            synchronized (BitmapCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new BitmapCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The constructor is public, so instances made directly get their own separate cache.
     */
    public BitmapCacheManager() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // The cap is one eighth of the heap, up to 200 × 1024 × 1024 = 209,715,200 bytes. For
        // example, a 256 MB heap gives 32 MB. The cap always fits in an int, so the cast does not
        // truncate.
        long size = Math.min(maxMemory / 8, 200 * 1024 * 1024);
        mBitmapCache = new BitmapCache((int) size);
    }

    public Bitmap retrieveCache(String url) {
        // LruCache.get throws NullPointerException on a null key, so null is answered here
        // instead.
        if (url == null) {
            return null;
        }
        return mBitmapCache.get(url);
    }

    public synchronized void intoCache(String url, Bitmap bitmap) {
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }
        mBitmapCache.put(url, bitmap);
    }
}
