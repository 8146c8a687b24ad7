package com.obtarix.lib.common.utils;

import android.text.TextUtils;

import com.obtarix.lib.common.Constants;
import com.obtarix.lib.util.MiitHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's consent and review flags and the device and app parameters sent with requests.
 */
public class AppParamUtil {
    /**
     * Channel id; the build has one channel.
     */
    private static final String APP_QID = "default";

    /**
     * Consent is stored by the privacy dialog as "show the policy again" = false.
     */
    public static boolean isAgreePrivacy() {
        return !CacheUtils.getBoolean(Constants.KEY_SHOW_PRIVACY_POLICY, true);
    }

    public static boolean isAudit() {
        return CacheUtils.getBoolean(Constants.KEY_AUDIT, false);
    }

    public static String getOAID() {
        if (!TextUtils.isEmpty(MiitHelper.mOAID)) {
            return MiitHelper.mOAID;
        }
        return CacheUtils.getString(MiitHelper.KEY_OAID, "");
    }

    public static String getAndroidId() {
        return DeviceIdUtil.getAndroidID();
    }

    /**
     * The IMEI where it can be read, else the Android id (which itself falls back to a stored uid).
     */
    public static String getDeviceOnlyId() {
        String imei = DeviceIdUtil.getImei();
        return DeviceIdUtil.checkImei(imei) ? imei : getAndroidId();
    }

    public static String getAppQid() {
        return APP_QID;
    }

    public static Map<String, String> getAppCommonParamMap() {
        Map<String, String> map = new HashMap<>();
        map.put("appver", AppInfoUtil.getVersion());
        map.put("appverint", AppInfoUtil.getVersionCode());
        map.put("qid", getAppQid());
        map.put("oaid", getOAID());
        map.put("device_id", getDeviceOnlyId());
        return map;
    }
}
