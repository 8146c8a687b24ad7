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
    private static final String KEY_IME = "key_ime";
    private static final String KEY_ANDROID_ID = "KEY_ANDROID_ID";
    private static final String KEY_DEVICE_UID = "KEY_DEVICE_UID";
    /**
     * Nothing in this class adds to the list, so only empty or "null" ids are rejected by this
     * check.
     */
    private static final List<String> INVALID_ANDROID_ID_LIST = new ArrayList<>();

    /**
     * 获取手机imei
     */
    public static String getIme() {
        // The cached value is used when it passes checkIme. The telephony service is asked only
        // otherwise.
        String ime = CacheUtils.getString(KEY_IME, null);
        if (!checkIme(ime)) {
            try {
                Context context = AppUtils.getContext();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Any exception here, such as a SecurityException, is caught below and gives
                    // null.
                    ime = tm.getDeviceId();
                }
                // Only valid ids are cached. Without the permission, or with an invalid id, the
                // method returns null and tries again on the next call.
                if (checkIme(ime)) {
                    CacheUtils.putString(KEY_IME, ime);
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return ime;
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
                // This may briefly cache an invalid id, but the fallback below then overwrites it.
                CacheUtils.putString(KEY_ANDROID_ID, androidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fallback uid is stored under the Android id key, so later calls return it
            // without asking Settings again.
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
    public static boolean checkIme(String ime) {
        if (TextUtils.isEmpty(ime) || "null".equals(ime)) {
            return false;
        }
        if (ime.length() < 3) {
            return false;
        }
        int imeIndex = 0;
        // Counts equal adjacent characters. An id made of one repeated character, such as
        // "0000000", is rejected.
        for (int i = 0; i < ime.length() - 1; i++) {
            if (ime.charAt(i) == ime.charAt(i + 1)) {
                imeIndex++;
            }
        }
        return imeIndex != ime.length() - 1;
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
        // The result is the "zdd" prefix plus 32 hex digits, 35 characters in all.
        return "zdd" + s.replace("-", "");
    }
}
