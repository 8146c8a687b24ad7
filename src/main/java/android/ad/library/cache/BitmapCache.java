/*
 * Bitmap LRU cache sized in bytes, because sizeOf returns each bitmap's byte count.
 */
package android.ad.library.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
