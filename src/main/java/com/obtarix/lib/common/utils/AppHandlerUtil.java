package com.obtarix.lib.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.obtarix.lib.manager.ThreadManager;

/**
 * The main-thread handler and shortcuts to run work on the main thread or in the background.
 */
public class AppHandlerUtil {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runInUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void runInBackgroundThread(Runnable runnable) {
        ThreadManager.execute(runnable);
    }
}
