/*
 * Bounded reward-video cache read from its head. add first evicts the head entry when the list has
 * reached cacheSize, then stores the new entry. getCacheInfo pops entries from the head until one
 * is usable, so every entry it passes over is discarded.
 */
package android.ad.library.rewardvideo.bean;

import android.ad.library.flavor.gdt.GDTHelper;
import android.ad.library.utils.CashLogUtil;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 激励视频广告缓存
 */
public class RewardAdCache {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, the 30-minute validity window for toutiaosdk entries.
     */
    public static long JINRI_CACHE_TIME = 30 * 60 * 1000;
    private LinkedList<RewardVideoCacheInfo> cacheList = new LinkedList<>();
    private int cacheSize;
    private String position;
    public RewardAdCache(int cacheSize, String position){
        this.cacheSize = cacheSize;
        this.position = position;
    }


    public void add(RewardVideoCacheInfo cacheBanner, boolean isFirst) {
        if(cacheBanner != null) {
            RewardVideoCacheInfo last = null;
            // When full, the oldest head entry is removed, e.g. cacheSize 2 holding [a, b] with
            // add(c, true) ends as [b, c].
            if (cacheList.size() >= cacheSize) {
                Iterator<RewardVideoCacheInfo> it = cacheList.iterator();
                while (it.hasNext()) {
                    last = it.next();
                }
                if (last != null) {
                    last = cacheList.removeFirst();
                    CashLogUtil.log(position, "移入缓存，in=" + cacheBanner.adType + ",out=" + last.adType + ",当前缓存:" + cacheSize + "  移除广告没有被展现过，浪费了");
                }
            } else {
                CashLogUtil.log(position, "移入缓存，in=" + cacheBanner.adType + ",无需移除，当前缓存：" + (cacheList.size() + 1));
            }

            // isFirst true appends at the tail; false puts the entry at the head, so getCacheInfo
            // returns it next.
            if(isFirst){
                cacheList.add(cacheBanner);
            }else{
                cacheList.addFirst(cacheBanner);
            }
        }
    }

    public RewardVideoCacheInfo getCacheInfo() {
        if (cacheList.size() > 0) {
            Iterator<RewardVideoCacheInfo> iterator = cacheList.iterator();
            while (iterator.hasNext()) {
                RewardVideoCacheInfo rewardVideoCacheInfo = iterator.next();
                // Each entry is removed before it is checked. A toutiaosdk entry cached 20 minutes
                // ago is returned, one cached 31 minutes ago is dropped and the scan goes on.
                // Entries with any other adType are dropped too, while a gdtsdk entry ends the
                // scan with GDTHelper's result.
                iterator.remove();
                if ("toutiaosdk".equals(rewardVideoCacheInfo.adType)) {
                    // 检查本地是否过期：激励视频广告30分钟之内有效
                    if (System.currentTimeMillis() - rewardVideoCacheInfo.cacheTime < JINRI_CACHE_TIME) {
                        return rewardVideoCacheInfo;
                    }
                } else if ("gdtsdk".equals(rewardVideoCacheInfo.adType)) {
                    return GDTHelper.validateRewardVideoAd(rewardVideoCacheInfo);
                }
            }
        }
        return null;
    }
}
