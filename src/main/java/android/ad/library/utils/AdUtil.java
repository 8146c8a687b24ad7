package android.ad.library.utils;

import android.ad.library.AdConstant;
import android.ad.library.ad_bean.NewsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdUtil {

    /**
     * Maps a channel to a platform name, as AdManager does; unknown channels give null.
     */
    public static String findPlatform(String channel) {
        if ("gdtsdk".equals(channel)) {
            return "gdtsdk";
        } else if ("toutiaosdk".equals(channel)) {
            return "toutiaosdk";
        } else if ("jinriverticalvideo".equals(channel)) {
            return "toutiaosdkdraw";
        }
        return null;
    }

    /**
     * An item from an ad network carries its source; a news item has none.
     */
    public static boolean isAd(NewsEntity entity) {
        return entity != null && entity.getLocalAdSource() != AdConstant.AD_SOURCE_THIRD_NONE;
    }

    /**
     * Counts one more for today under key, stored as "yyyyMMdd,count"; a new day starts at 1.
     *
     * @return today's count including this one
     */
    public static int addNumInToday(String key) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String[] dateNum = CashCacheUtils.getString(key, "").split(",");
        int num = 1;
        if (dateNum.length == 2 && today.equals(dateNum[0])) {
            num = CashStringUtils.toInt(dateNum[1], 0) + 1;
        }
        CashCacheUtils.putString(key, today + "," + num);
        return num;
    }
}
