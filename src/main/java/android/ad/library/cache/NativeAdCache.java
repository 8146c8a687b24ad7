/*
 * FIFO queue of ready ads for one position, limited to cacheSize entries. When full, add evicts
 * one entry, preferring the first exposured or expired ad and otherwise the head. get hands out
 * the head only if it was not stamped within the last 100 ms. hasMore reports whether the head is
 * still fresh and unshown, and clearAd drops every ad from a given local source.
 */
package android.ad.library.cache;

import android.ad.library.bean.AbstractAd;
import android.ad.library.utils.CashLogUtil;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedList;

public class NativeAdCache<T extends AbstractAd> {
    public static final int DEFAULT_CACHE_SIZE = 4;
    private LinkedList<T> cacheList;
    private int cacheSize;
    private String position;

    public NativeAdCache(String position, int cacheSize) {
        cacheList = new LinkedList<>();
        this.cacheSize = cacheSize;
        this.position = position;
    }

    /**
     * 在缓存满的情况下会按照如下顺序进行移出
     * 1.已曝光或已过期的数据
     * 2.队列头部数据
     */
    @SuppressWarnings("unchecked")
    public void add(T t, boolean isAdd) {
        if (t != null) {
            CashLogUtil.log(position, "移入缓存，cache list " + cacheList.size());
            // Exactly one entry is removed per add, so the size stays at cacheSize once reached.
            // cacheSize must be at least 1, because with 0 the empty list reaches removeFirst,
            // which throws NoSuchElementException.
            if (cacheList.size() >= cacheSize) {
                //已曝光或已过期的数据
                T tempOut = null;
                for (T b : cacheList) {
                    if (b.isExposured() || b.isExpired()) {
                        tempOut = b;
                        break;
                    }
                }
                if (tempOut != null) {
                    cacheList.remove(tempOut);
                    CashLogUtil.log(position, "移入缓存，in=,out=" + tempOut.getTopic() + ",当前缓存: " +
                            cacheList.size());
                } else {
                    T out = cacheList.removeFirst();
                    CashLogUtil.log(position, "移入缓存，in=,out=" + out.getTopic() + ",当前缓存:" +
                            cacheList.size() + "  移除广告没有被展现过，浪费了");
                }
            } else {
                CashLogUtil.log(position, "移入缓存，in=" + t.getTopic() + ",无需移除，当前缓存：" + (cacheList
                        .size() + 1));
            }
            // Appended ads are stamped with the current time and so are held back for 100 ms. Ads
            // pushed to the front are stamped 0, making them available at once. For example, after
            // add(a, true) at 5,000 ms, get returns null at 5,050 and a at 5,101.
            if (isAdd) {
                t.setLastPickedTime(SystemClock.elapsedRealtime());
                cacheList.add(t);
            } else {
                t.setLastPickedTime(0);
                cacheList.addFirst(t);
            }
        }
    }

    public boolean hasMore() {
        T tempT = peek();
        // Only the head is checked, so later fresh ads behind a used head do not count.
        return tempT != null && !tempT.isExposured() && !tempT.isExpired();
    }

    private T peek() {
        if (cacheList.isEmpty()) return null;
        return cacheList.peek();
    }

    public T get() {
        T t = null;
        if (!cacheList.isEmpty()) {
            t = cacheList.peek();
            // Exposure and expiry are not checked here, so callers must call hasMore first if they
            // need a fresh ad. A held-back head returns null without looking further down the
            // list.
            if (t.getLastPickedTIme() + 100 < SystemClock.elapsedRealtime()) {
                cacheList.removeFirst();
                t.setLastPickedTime(SystemClock.elapsedRealtime());
            } else {
                t = null;
            }
        }
        return t;
    }

    public void clearAd(int source) {
        @SuppressWarnings("unchecked")
        Iterator<T> iterator = cacheList.iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            // The iterator's remove is used so matching ads can be deleted while iterating without
            // ConcurrentModificationException.
            if (source == t.getLocalAdSource()) {
                iterator.remove();
                CashLogUtil.log(position, "移出缓存，out=" + t.getTopic() + ",当前缓存:" +
                        cacheList.size());
            }
        }
    }
}
