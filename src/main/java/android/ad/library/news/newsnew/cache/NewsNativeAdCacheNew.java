/*
 * Keeps incoming news items and ads apart, then merges the ads into the news list when the show
 * list is requested. add sends each non-null entity by AdUtil.isAd: ads go into a per-source list
 * keyed by getLocalAdSource, everything else is appended to the news vector. getShowList inserts
 * the cached ads source by source (jinri, then gdt, then baidu), each ad trying index 1, then
 * index 5, then the end of the list. Leftover baidu ads are then dropped. Separately, adCacheList
 * is a queue read through hasMore and the time-gated get.
 */
package android.ad.library.news.newsnew.cache;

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

/**
 * 新闻native广告缓存链表
 * <p>
 * 广告来源：2-今日头条，1-广点通，3-百度
 * @param <T> 信息流实体的父类NewsEntity
 */
public class NewsNativeAdCacheNew<T extends NewsEntity> {
    public static final int DEFAULT_CACHE_SIZE = 4;
    private LinkedList<T> adCacheList = new LinkedList<>();
    /**
     * Maps an ad source id to its pending ads in arrival order. A key stays in the map once
     * created, even after clearAd empties its list.
     */
    private ConcurrentHashMap<Integer, List<T>> adCacheMap = new ConcurrentHashMap<>();
    /**
     * The same Vector instance is returned by getShowList, so later add or clearNewsCache calls
     * change the list the caller holds.
     */
    private Vector<T> newsCacheList = new Vector<>();

    private int cacheSize;
    private String position;

    public NewsNativeAdCacheNew(String debugTag,int countInMap){
        cacheSize = countInMap;
        position = debugTag;
    }

    /**
     * 清空新闻广告结果
     */
    public void clearNewsCache(){
        newsCacheList.clear();
    }

    /**
     * 添加实体：广告按来源放入广告缓存，新闻放入新闻列表
     * @param entity
     * @param atEnd
     */
    public void add(T entity, boolean atEnd) {
            if(entity != null) {
                if(AdUtil.isAd(entity)) {
                    // On a source's first ad the list is created and put in the map; after that
                    // the existing list is appended to.
                    List<T> adList = adCacheMap.get(entity.getLocalAdSource());
                    if (adList == null)
                        adList = new ArrayList<>();
                    adList.add(entity);
                    adCacheMap.put(entity.getLocalAdSource(), adList);
                }else{
                    newsCacheList.add(entity);
                }
            }
    }


    /**
     * 根据不同类型获取广告存在的数量
     * @param searchAdtype
     * @return
     */
    public int getAdCount(int searchAdtype){
        List<T> adList = adCacheMap.get(searchAdtype);
        if(adList == null)
            return 0;
        return adList.size();
    }

    /**
     * 广告是否准备好可以插入信息流
     * @return true： 准备好；false：没有准备好
     */
    public boolean isAdPrepare(){
        int jinriCount = getAdCount(AdConstant.AD_SOURCE_THIRD_JINRI);
        int gdtCount = getAdCount(AdConstant.AD_SOURCE_THIRD_GDT);
        int baiduCount = getAdCount(AdConstant.AD_SOURCE_THIRD_BAIDU);
        // Worked cases: jinri 1 + gdt 2 gives true; jinri 2, gdt 0, baidu 1 gives true; jinri 1,
        // gdt 1, baidu 5 gives false, because baidu counts only as the third ad.
        if(jinriCount + gdtCount >= 3){
            return true;
        }else if((jinriCount + gdtCount >= 2) && baiduCount >= 1)
            return true;
        return false;
    }

    /**
     * 获取某个类型广告的第一个，并且从广告的map缓存中删除掉
     * @param adSource
     * @return
     */
    private T getAndRemoveAd(int adSource){
        List<T> adList = adCacheMap.get(adSource);
        // Taking index 0 hands ads out in the order add stored them.
        if(adList != null && adList.size() > 0) {
            return adList.remove(0);
        }
        return null;
    }

    /**
     * 是否可以在该位置插入广告（该位置存在且不是广告）
     * @param position
     * @return
     */
    private boolean canInsert(int position){
        // A position past the end is rejected, e.g. canInsert(5) on a 3-item list is false.
        if(newsCacheList.size() <= position)
            return false;
        if(!AdUtil.isAd(newsCacheList.get(position)))
            return true;
        return false;
    }

    /**
     * 插入广告到新闻信息流
     * @param position
     * @param adSource
     * @param atEnd
     * @return
     */
    private boolean insert(int position, int adSource, boolean atEnd){
        T entity = getAndRemoveAd(adSource);
        if(entity != null) {
            // When atEnd is true, position is ignored, which is why insertAd passes -1. Returns
            // false and leaves the list unchanged when the source has no ad left.
            if (atEnd)
                newsCacheList.add(entity);
            else
                newsCacheList.add(position, entity);
            return true;
        }
        return false;
    }

    /**
     * 插入广告到新闻信息流指定位置
     * @param adcount
     * @param adSource
     */
    private synchronized void insertAd(int adcount, int adSource){
        // Trace with news n0..n6: the first ad goes to index 1; the second finds an ad at 1 and
        // goes to 5; the third finds ads at 1 and 5 and is appended; the fourth finds an ad last
        // and is not placed. It stays in the map. With an empty news list, no ad is placed.
        for(int i=0; i<adcount; i++) {
            if(canInsert(1)) {
                if (insert(1, adSource, false))
                    continue;
            }
            if(canInsert(5)) {
                if (insert(5, adSource, false))
                    continue;
            }
            if(newsCacheList.size() > 0) {
                Vector<T> list = newsCacheList;
                if (!AdUtil.isAd(list.get(list.size() - 1))) {
                    insert(-1, adSource, true);
                }
            }
        }
    }

    /**
     * 获取最后显示列表
     * @return 最终显示列表
     */
    public synchronized List<T> getShowList(){
        int jinrisize = getAdCount(AdConstant.AD_SOURCE_THIRD_JINRI);
        int gdtsize = getAdCount(AdConstant.AD_SOURCE_THIRD_GDT);
        int baidusize = getAdCount(AdConstant.AD_SOURCE_THIRD_BAIDU);
        CashLogUtil.log(position, "inser ad jinri   " + jinrisize + ",gdt "+ gdtsize+",baidu  "+baidusize +",news  " +newsCacheList.size());
        // Jinri runs first, so it takes the index 1 and 5 slots; gdt and baidu ads get those slots
        // only if jinri left them free, else only the tail.
        if(jinrisize > 0){
            insertAd(jinrisize, AdConstant.AD_SOURCE_THIRD_JINRI);
        }
        if(gdtsize > 0){
            insertAd(gdtsize, AdConstant.AD_SOURCE_THIRD_GDT);
        }
        if(baidusize > 0){
            insertAd(baidusize, AdConstant.AD_SOURCE_THIRD_BAIDU);
            // Baidu ads that found no slot are discarded here, while unplaced jinri and gdt ads
            // stay cached for the next call.
            clearAd(AdConstant.AD_SOURCE_THIRD_BAIDU);//插入后清空百度广告缓存
        }
        CashLogUtil.log(position, "inser ad after jinri   " + getAdCount(AdConstant.AD_SOURCE_THIRD_JINRI) + ",gdt "+ getAdCount(AdConstant.AD_SOURCE_THIRD_GDT)+",baidu  "+getAdCount(AdConstant.AD_SOURCE_THIRD_BAIDU) +",news  " +newsCacheList.size());
        return newsCacheList;
    }

    public boolean hasMore() {
        T item = peek();
        if (item != null && !item.isExposured() && !item.isExpired()) {
            return true;
        } else {
            return false;
        }
    }

    private T peek() {
        if(adCacheList.isEmpty()){
            return null;
        }else{
            return adCacheList.peek();
        }
    }

    public T get(){
        if(!adCacheList.isEmpty()){
            T ad = adCacheList.peek();
            // The head is handed out only if more than 100 ms have passed since its last pick:
            // lastPicked 5000 with now 5050 returns null and keeps the item.
            if(ad.getLastPickedTIme() + 100 < SystemClock.elapsedRealtime()){
                ad = adCacheList.removeFirst();
                ad.setLastPickedTime(SystemClock.elapsedRealtime());
                return ad;
            }
        }
        return null;
    }

    public void clearAd(int adSource){
        List<T> adList = adCacheMap.get(adSource);
        if(adList != null) {
            // Clears in place and keeps the key, so getAdCount then returns 0, not a missing
            // entry.
            adList.clear();
            adCacheMap.put(adSource, adList);
        }
    }
}
