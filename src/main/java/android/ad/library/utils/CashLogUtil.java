package android.ad.library.utils;

import android.util.Log;

/**
 * Debug log of the ad library; the tag is the slot, which may be null.
 */
public class CashLogUtil {
    private static final String TAG = "CashAd";

    public static void log(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    /**
     * True when the ad library's debug log is switched on (adb shell setprop log.tag.CashAd DEBUG).
     */
    public static boolean isLoggable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }
}
