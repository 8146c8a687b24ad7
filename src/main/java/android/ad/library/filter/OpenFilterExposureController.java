/*
 * Decides whether a splash ad may be shown by comparing the count from AdUtil.addNumInToday
 * against a cap from a JSON config. setExposuredata persists the config through CashCacheUtils and
 * parses it. getExposuredata serves the parsed result from a static field and falls back to the
 * persisted string while that field is null. getCurSplashNum reads the stored count for the same
 * key back as a string.
 */
package android.ad.library.filter;

import android.ad.library.filter.bean.ExposureInfo;
import android.ad.library.utils.AdUtil;
import android.ad.library.utils.CashCacheUtils;
import android.ad.library.utils.CashLogUtil;
import android.ad.library.utils.CashStringUtils;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 开屏广告曝光控制
 */
public class OpenFilterExposureController {

    /**
     * Shared parsed config. It stays null until a config with a non-empty type and a positive cap
     * is parsed, and after that it is updated in place.
     */
    private static ExposureInfo sOpenExposureInfo;

    /**
     * 曝光控制
     *
     * @return true:可以拉取广告开屏
     */
    public static boolean isValidExposure() {
        int curShowNum = AdUtil.addNumInToday("key_adv_splash_real_time_num");
        CashLogUtil.log("adOpenExposure", "当前是第" + curShowNum + "次开屏展示");
        // Without a valid config there is no limit; with one, today's splashes stop after cap.
        ExposureInfo exposureInfo = getExposuredata();
        // The comparison is inclusive: with cap 3, counts 1 to 3 return true and 4 returns false.
        return exposureInfo == null || curShowNum <= exposureInfo.getMaxNum();
    }


    /**
     * 存储开屏广告曝光数据
     */
    public static void setExposuredata(JSONObject jsonExposure) {
        if (jsonExposure != null) {
            CashCacheUtils.putString("key_adv_splash_exposure_data", jsonExposure.toString());
            sOpenExposureInfo = updateExposureData(jsonExposure.toString());
        }
    }

    /**
     * 获取开屏广告曝光数据
     */
    public static ExposureInfo getExposuredata() {
        if (sOpenExposureInfo != null) {
            return sOpenExposureInfo;
        }

        String exposureJson = CashCacheUtils.getString("key_adv_splash_exposure_data", "");
        // While the stored config stays invalid the field remains null, so storage is re-read and
        // re-parsed on every call.
        return updateExposureData(exposureJson);
    }

    /**
     * 解析曝光配置，配置有效时更新缓存的曝光数据
     */
    private static ExposureInfo updateExposureData(String configString) {
        // An empty string, unparsable JSON, an empty type or a cap of 0 or less all leave the
        // shared field as it was. The method then returns the previous value, which may be null.
        if (!CashStringUtils.isEmpty(configString)) {
            try {
                JSONObject config = new JSONObject(configString);
                String type = config.optString("type");
                int after_num = config.optInt("number");
                int max_num = config.optInt("cap");
                // optInt and optLong yield 0 for missing keys, so a config without cap is ignored.
                // The interval is scaled by 1000, so 30 becomes 30000.
                long interval = config.optLong("interval") * 1000;

                // type 为空或 cap 不大于 0 时不更新
                if (TextUtils.isEmpty(type) || max_num <= 0) {
                    //nothing to do;
                } else {

                    if (sOpenExposureInfo == null) {
                        sOpenExposureInfo = new ExposureInfo();
                    }
                    sOpenExposureInfo.setMaxNum(max_num);
                    sOpenExposureInfo.setInterval(interval);
                    sOpenExposureInfo.setAfterNum(after_num);
                }
            } catch (Exception e) {
                //nothing to do;
            }
        }
        return sOpenExposureInfo;
    }

    /**
     * 获取当前曝光次数
     */
    public static String getCurSplashNum() {
        String curNum = CashCacheUtils.getString("key_adv_splash_real_time_num", "");
        if (!TextUtils.isEmpty(curNum)) {
            String[] date_num = curNum.split(",");
            if (date_num.length == 2) {
                // The stored value must split into exactly two comma-separated parts, and the
                // second is parsed with default 1. So "a,4" gives "4", and any other shape gives
                // "1".
                return "" + CashStringUtils.toInt(date_num[1], 1);
            }
        }
        return "1";
    }
}
