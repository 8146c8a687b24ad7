/*
 * Keeps loaded items for one position in two stores: ads grouped by their local ad source in
 * per-source FIFO lists, and non-ad news items in one ordered list. add sorts each incoming item
 * using AdUtil.isAd. getShowList then moves the queued ads into the news list at fixed slots, one
 * source after another, and returns that list. isAdPrepare reads only the per-source counts, so it
 * reflects ads that have been added but not yet placed. A separate linked list backs peek, hasMore
 * and get.
 */
package android.ad.library.news.cache;

import android.ad.library.AdConstant;
import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.utils.AdUtil;
import android.ad.library.utils.CashLogUtil;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class NewsNativeAdCache<T extends NewsEntity> {

    public static final int DEFAULT_CACHE_SIZE = 4;

    private LinkedList<T> adCacheList = new LinkedList<>();
    private ConcurrentHashMap<Integer, List<T>> adCacheMap = new ConcurrentHashMap<>();

    private int cacheSize;
    private Vector<T> newsCacheList = new Vector<>();
    private String position;

    public NewsNativeAdCache(String position, int cacheSize) {
        this.cacheSize = cacheSize;
        this.position = position;
    }

    public void clearNewsCache() {
        newsCacheList.clear();
    }

    /**
     * Null is ignored. Ads are appended to their source's list, so getAndRemoveAd later hands them
     * out in arrival order. A source's list is created when its first ad arrives.
     */
    public void add(T ad, boolean disLike) {
        if (ad != null) {
            if (AdUtil.isAd(ad)) {
                List<T> adList = adCacheMap.get(ad.getLocalAdSource());
                if (adList == null) {
                    adList = new ArrayList<>();
                }
                adList.add(ad);
                adCacheMap.put(ad.getLocalAdSource(), adList);
            } else {
                newsCacheList.add(ad);
            }
        }
    }

    public int getAdCount(int adSource) {

        List<T> adList = adCacheMap.get(adSource);
        if (adList == null) return 0;
        return adList.size();

    }

    // ad sources: 2 = jinri, 1 = gdt, 3 = baidu
    public boolean isAdPrepare() {
        // Ready when the first two sources together hold at least 3 ads, or at least 2 with one
        // from the third source. For example, 1 + 1 with 1 queued for the third gives true, while
        // 2 + 0 with none gives false.
        int jinritAdCount = getAdCount(AdConstant.AD_SOURCE_THIRD_JINRI);
        int gdtAdCount = getAdCount(AdConstant.AD_SOURCE_THIRD_GDT);
        int baiduAdCount = getAdCount(AdConstant.AD_SOURCE_THIRD_BAIDU);
        int sumNsgdtCount = jinritAdCount + gdtAdCount;
        if (sumNsgdtCount >= 3) {
            return true;
        } else if (sumNsgdtCount >= 2 && baiduAdCount >= 1) {
            return true;
        }
        return false;
    }

    private T getAndRemoveAd(int adSource) {
        List<T> adSourceList = adCacheMap.get(adSource);
        if (adSourceList != null && adSourceList.size() > 0) {
            return adSourceList.remove(0);
        }
        return null;
    }

    /**
     * An index is usable only if it exists and the item there is not already an ad. For example,
     * with 3 news items, index 5 is refused.
     */
    private boolean canInsert(int insertIndex) {
        if (newsCacheList.size() <= insertIndex) return false;
        if (AdUtil.isAd(newsCacheList.get(insertIndex))) {
            return false;
        }
        return true;
    }

    /**
     * Takes the oldest ad of the source. It returns false and leaves the list unchanged when that
     * source has none. insertIndex is ignored when end is true.
     */
    private boolean insert(int insertIndex, int adSource, boolean end) {
        T adItem = getAndRemoveAd(adSource);
        if (adItem != null) {
            if (end) {
                newsCacheList.add(adItem);
            } else {
                newsCacheList.add(insertIndex, adItem);
            }
            return true;
        }
        return false;
    }

    // tries index 1, then index 5, then appends after a trailing news item
    private synchronized void insertAd(int insertCount, int adSource) {

        for (int i = 0; i < insertCount; i++) {

            // With 8 news items, the first ad goes to index 1. The second finds an ad there and
            // goes to index 5, counted after that shift. The third is appended. A fourth finds an
            // ad at the end and is skipped, so it stays queued for the next call.
            if (canInsert(1)) {
                if (insert(1, adSource, false)) {
                    continue;
                }
            }

            if (canInsert(5)) {
                if (insert(5, adSource, false)) {
                    continue;
                }
            }

            // Appends only after a news item, so two ads never end the list side by side. An empty
            // list gets nothing.
            if (newsCacheList.size() > 0 && !AdUtil.isAd(newsCacheList.get(newsCacheList.size() - 1))) {
                insert(-1, adSource, true);
            }
        }
    }

    public synchronized List<T> getShowList() {
        int jinritAdCount = getAdCount(AdConstant.AD_SOURCE_THIRD_JINRI);
        int gdtAdCount = getAdCount(AdConstant.AD_SOURCE_THIRD_GDT);
        int baiduAdCount = getAdCount(AdConstant.AD_SOURCE_THIRD_BAIDU);
        CashLogUtil.log(position, "inser ad jinri   " + jinritAdCount + ",gdt " + gdtAdCount + ",baidu  " + baiduAdCount + ",news  " + newsCacheList.size());

        // AD_SOURCE_THIRD_JINRI ads are placed first, so they take index 1 before the other
        // sources.
        if (jinritAdCount > 0)
            insertAd(jinritAdCount, AdConstant.AD_SOURCE_THIRD_JINRI);
        if (gdtAdCount > 0)
            insertAd(gdtAdCount, AdConstant.AD_SOURCE_THIRD_GDT);
        if (baiduAdCount > 0) {
            insertAd(baiduAdCount, AdConstant.AD_SOURCE_THIRD_BAIDU);
            // Any ads of this source left unplaced are dropped here. Unplaced ads of the other two
            // sources stay queued for the next call.
            clearAd(AdConstant.AD_SOURCE_THIRD_BAIDU);
        }
        CashLogUtil.log(position, "inser ad after jinri   " + getAdCount(AdConstant.AD_SOURCE_THIRD_JINRI) + ",gdt " + getAdCount(AdConstant.AD_SOURCE_THIRD_GDT) + ",baidu  " + getAdCount(AdConstant.AD_SOURCE_THIRD_BAIDU) + ",news  " + newsCacheList.size());
        // Returns the cache's own Vector rather than a copy, so later add or clearNewsCache calls
        // change what the caller holds.
        return newsCacheList;
    }

    public boolean hasMore() {

        T temp = peek();
        // True only when the head item exists, has not been exposed and has not expired. The item
        // is not removed.
        return temp != null && !temp.isExposured() && !temp.isExpired();
    }

    private T peek() {
        if (adCacheList.isEmpty()) {
            return null;
        }

        return adCacheList.peek();
    }

    public T get() {

        T result = null;
        if (!adCacheList.isEmpty()) {
            T temp = adCacheList.peek();
            // The head is handed out only if it was last picked more than 100 ms ago. Otherwise
            // null is returned and the item stays at the head.
            if (temp.getLastPickedTIme() + 100 < SystemClock.elapsedRealtime()) {
                result = adCacheList.removeFirst();
                result.setLastPickedTime(SystemClock.elapsedRealtime());
            }
        }
        return result;
    }

    public void clearAd(int adSource) {

        // Empties the list in place, so the source key stays mapped and getAdCount returns 0 for
        // it.
        List<T> adList = adCacheMap.get(adSource);
        if (adList != null) {
            adList.clear();
            adCacheMap.put(adSource, adList);
        }

    }

}
