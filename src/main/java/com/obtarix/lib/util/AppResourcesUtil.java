/*
 * Static shortcuts that resolve resource ids through the Resources of the context that AppUtils
 * holds, so callers need no Context of their own.
 */
package com.obtarix.lib.util;

import android.graphics.drawable.Drawable;

import com.obtarix.lib.common.utils.AppUtils;

public class AppResourcesUtil {

    public static String getString(int resId) {
        return AppUtils.getContext().getResources().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppUtils.getContext().getResources().getDrawable(resId);
    }

    public static String[] getStringArray(int resId) {
        return AppUtils.getContext().getResources().getStringArray(resId);
    }

    public static Drawable getDrawableWithBounds(int resId) {
        Drawable drawable = getDrawable(resId);
        // Bounds are set to the drawable's minimum size because a drawable draws nothing until it
        // has bounds, for example when passed to setCompoundDrawables.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static int getColor(int resId) {
        return AppUtils.getContext().getResources().getColor(resId);
    }
}
