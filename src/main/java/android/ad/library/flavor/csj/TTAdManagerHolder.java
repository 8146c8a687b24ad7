/*
 * Holds a static init flag. init sets it under a class lock and re-checks inside the lock, so
 * concurrent callers do not repeat the work.
 */
package android.ad.library.flavor.csj;

import android.ad.library.CashLogicBridge;
import android.content.Context;

/**
 * 穿山甲 SDK 初始化状态
 */
public class TTAdManagerHolder {

    public static boolean sInit;

    public static void init(Context context) {
        if (!sInit) {
            synchronized (TTAdManagerHolder.class) {
                if (!sInit) {
                    try {
                        sInit = true;
                    } catch (Exception e) {
                        sInit = false;
                    }
                }
            }
        }
    }

    private static void check(Context context) {
        if (!sInit) {
            // check runs init on the main handler rather than on the calling thread.
            CashLogicBridge.getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    init(context);
                }
            });
        }
    }
}
