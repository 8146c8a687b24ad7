package com.obtarix.lib.common.utils;

import android.util.DisplayMetrics;

/**
 * dp to px by the display density of the application context.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return AppUtils.getContext().getResources().getDisplayMetrics();
    }
}
