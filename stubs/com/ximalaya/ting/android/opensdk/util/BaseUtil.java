// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
// Process checks: the SDK's player runs in a ":player" process on devices; here all runs in one.
package com.ximalaya.ting.android.opensdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class BaseUtil {
    public static String getCurProcessName(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return TextUtils.isEmpty(name) ? context.getPackageName() : name;
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getCurProcessName(context));
    }
}
