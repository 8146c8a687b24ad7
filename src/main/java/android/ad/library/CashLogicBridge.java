/*
 * Acts as the static entry point the ad library uses to reach the host app. init stores the
 * Application context and the host's ICustomParams and registers the activity lifecycle monitor,
 * after which the context-based helpers such as getString, getDip and getDensity can run. It also
 * hands out a lazily created, cached device tag, a main-thread Handler, build and display facts,
 * and MD5 hex digests. All state is static, so the whole process shares one context and one tag.
 */
package android.ad.library;

import android.ad.library.global.GlobalActivityLifecycleMonitor;
import android.ad.library.utils.CashCacheUtils;
import android.ad.library.utils.CashDensityUtil;
import android.ad.library.utils.CashMD5;
import android.ad.library.utils.CashStringUtils;
import android.ad.library.utils.CashUserAgentUtil;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class CashLogicBridge {
    private static final String DEVICETAGS = "deviceTags";
    private static Context mContext;

    private static ICustomParams mCustomParams;
    /**
     * Bound to the main looper when the class loads, so posting through it from any thread runs
     * the work on the main thread.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static ICustomParams getClientParams() {
        return mCustomParams;
    }


    /**
     * If either argument is null nothing is stored, so getContext stays null and the context-based
     * helpers below would throw.
     */
    public static void init(Application context, ICustomParams params) {
        if (context == null || params == null) {
            return;
        }
        mContext = context;
        mCustomParams = params;

        GlobalActivityLifecycleMonitor.register(context);
        mCustomParams.isAgreePrivacy();
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getUserAgent() {
        return CashUserAgentUtil.getUserAgent();
    }

    private static String device_tag = "";

    /**
     * A tag already in the cache under deviceTags is reused. Otherwise the MD5 of the current
     * millis joined with a random UUID is stored there, so later calls return the same tag.
     */
    public static void initDeviceTags() {
        String deviceTags = CashCacheUtils.getString(DEVICETAGS, "");
        if (CashStringUtils.isEmpty(deviceTags)) {
            deviceTags = CashMD5.GetMD5Code(System.currentTimeMillis() + UUID.randomUUID().toString());
            CashCacheUtils.putString(DEVICETAGS, deviceTags);
        }
        device_tag = deviceTags;
    }

    /**
     * An empty device_tag means it is not yet loaded, so the first call loads or creates it and
     * later calls return the field directly.
     */
    public static String getDevicesTags() {
        if (CashStringUtils.isNotEmpty(device_tag)) {
            return device_tag;
        }
        initDeviceTags();
        return device_tag;
    }

    public static boolean isAppForeground() {
        return GlobalActivityLifecycleMonitor.isAppOnForeground();
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }


    public static float dp2px(int dpValue) {
        return CashDensityUtil.dp2px(dpValue);
    }

    public static void postOnMainThread(Runnable r) {
        // Puts r before any messages already queued, and posts it even when called on the main
        // thread, so it never runs inline.
        sMainHandler.postAtFrontOfQueue(r);
    }

    public static boolean isMiui() {
        try {
            if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static String getOsVersion() {
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceFactoryName() {
        return Build.MANUFACTURER;
    }
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * getDip gives density as text (e.g. "2.75"); getDensity gives densityDpi (e.g. "440").
     */
    public static String getDip() {
        return "" + getContext().getResources().getDisplayMetrics().density;
    }

    public static float getDipNum() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    public static String getDensity() {
        return "" + getContext().getResources().getDisplayMetrics().densityDpi;
    }

    public static String getmCoordtime() {
        return "" + System.currentTimeMillis();
    }

    public static void putSpString(String key, String value) {
        CashCacheUtils.putString(key, value);
    }

    public static void log(String tag, String content) {
    }

    public static void log(String tag, String content, Throwable throwable) {
    }

    public static String getSoftName() {
        return "FKCCYAND";
    }

    public static String getSoftType() {
        return "fengkuangcaichengyu";
    }

    public static String getDspVer() {
        return "0.3";
    }

    /**
     * Takes characters 8 to 23 of the hex digest, the middle 16 of 32, and returns null if the
     * digest string is empty.
     */
    public static String to16MD5(String input) {
        String md5_16 = null;

        String md5Value = md5(input);
        if (!TextUtils.isEmpty(md5Value)) {
            md5_16 = md5Value.substring(8, 24);
        }
        return md5_16;
    }

    public static String getMD5Code(String buf) {
        return md5(buf);
    }


    public static boolean isSDcardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * A null buf throws from getBytes. If MD5 is unavailable, the input comes back unchanged
     * instead of a digest.
     */
    private static String md5(String buf) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(buf.getBytes());
            buf = byteToString(messagedigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return buf;
    }

    private static final String[] strDigits = {"0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteToString(byte[] bytes) {
        StringBuffer sbuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sbuffer = sbuffer.append(byteToArrayString(bytes[i]));
        }

        return sbuffer.toString();
    }

    /**
     * Maps a signed byte to two lowercase hex digits: -1 becomes 255, giving 15 and 15, "ff"; 10
     * gives "0a". Two digits per byte make a 16-byte digest 32 characters long.
     */
    private static String byteToArrayString(byte bByte) {
        int iRet = bByte;
        if (iRet < 0) {
            iRet = 256 + iRet;
        }
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        return (strDigits[iD1]) + (strDigits[iD2]);
    }
}
