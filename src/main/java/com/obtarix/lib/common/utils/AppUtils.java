/*
 * Keeps the process Application in static fields so code without a Context can reach it;
 * setApplication must run first, or both getters return null.
 */
package com.obtarix.lib.common.utils;

import android.app.Application;
import android.content.Context;

/**
 * Description: 公共方法
 */
public class AppUtils {
    private static Application sApplication;

    private static boolean sDebug;
    private static Context sContext;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        AppUtils.sApplication = application;
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }
}
