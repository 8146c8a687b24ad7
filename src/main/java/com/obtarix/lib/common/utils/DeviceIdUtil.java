/*
 * Supplies device identifiers backed by CacheUtils: the IMEI from the telephony service when
 * READ_PHONE_STATE is granted, and the Android ID from secure settings. Each getter reads its
 * cache key first and asks the system only when the cached value fails its check. When the Android
 * ID is unusable, a random id is generated once and kept under its own key. That id is also stored
 * as the Android ID, so later calls return the same value.
 */
package com.obtarix.lib.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 设备唯一识别id
 */
public class DeviceIdUtil {
    private static final String KEY_IMEI = "key_ime";
    private static final String KEY_ANDROID_ID = "KEY_ANDROID_ID";
    private static final String KEY_DEVICE_UID = "KEY_DEVICE_UID";
    /**
     * Android ID values that checkAndroidId rejects, in addition to empty strings and the literal
     * "null".
     */
    private static final List<String> INVALID_ANDROID_ID_LIST = new ArrayList<>();

    /**
     * 获取手机imei
     */
    public static String getImei() {
        // The cached value is used when it passes checkImei. The telephony service is asked only
        // otherwise.
        String imei = CacheUtils.getString(KEY_IMEI, null);
        if (!checkImei(imei)) {
            try {
                Context context = AppUtils.getContext();
                // Without the permission, imei keeps the cached value that already failed
                // checkImei, so the call returns null and nothing is cached.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = tm.getDeviceId();
                }
                if (checkImei(imei)) {
                    CacheUtils.putString(KEY_IMEI, imei);
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return imei;
    }

    /**
     * 获取Android_id
     */
    public static String getAndroidID() {
        String androidId = CacheUtils.getString(KEY_ANDROID_ID, null);
        if (!checkAndroidId(androidId)) {
            try {
                androidId = Settings.Secure.getString(
                        AppUtils.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // The raw setting is cached even if it is invalid; the block below then overwrites
                // it with the generated id.
                CacheUtils.putString(KEY_ANDROID_ID, androidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!checkAndroidId(androidId)) {
                androidId = getUid();
                CacheUtils.putString(KEY_ANDROID_ID, androidId);
            }
        }
        return androidId;
    }

    /**
     * 校验ime号
     */
    public static boolean checkImei(String imei) {
        if (TextUtils.isEmpty(imei) || "null".equals(imei)) {
            return false;
        }
        if (imei.length() < 3) {
            return false;
        }
        // Counts adjacent equal characters. A string of one repeated character, such as
        // 000000000000000, has length minus one repeats and is rejected.
        int repeatCount = 0;
        for (int i = 0; i < imei.length() - 1; i++) {
            if (imei.charAt(i) == imei.charAt(i + 1)) {
                repeatCount++;
            }
        }
        return repeatCount != imei.length() - 1;
    }

    /**
     * 校验Android Id
     */
    private static boolean checkAndroidId(String androidId) {
        if (TextUtils.isEmpty(androidId) || "null".equals(androidId)) {
            return false;
        }
        return !INVALID_ANDROID_ID_LIST.contains(androidId);
    }

    /**
     * 获取uid
     */
    private static String getUid() {
        String uid = CacheUtils.getString(KEY_DEVICE_UID, null);
        if (TextUtils.isEmpty(uid)) {
            uid = generateUid();
            CacheUtils.putString(KEY_DEVICE_UID, uid);
        }
        return uid;
    }

    /**
     * 生成uid
     */
    private static String generateUid() {
        String s = UUID.randomUUID().toString();
        // A random UUID without hyphens after a fixed prefix, 35 characters in total.
        return "zdd" + s.replace("-", "");
    }
}
