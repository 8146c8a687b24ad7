package android.ad.library.utils;

import android.ad.library.CashLogicBridge;

/**
 * 32-character lowercase hex MD5, as CashLogicBridge.getMD5Code computes it.
 */
public class CashMD5 {

    public static String GetMD5Code(String text) {
        return CashLogicBridge.getMD5Code(text);
    }
}
