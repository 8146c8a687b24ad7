/*
 * Screen sizes come from display metrics, with the width taken from the given context and the
 * height from the application context. The status bar height is read from the platform dimension
 * resource. That height is used as a top margin to place a view below a see-through status bar.
 */
package com.obtarix.lib.screen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.obtarix.lib.common.utils.AppUtils;

/**
 * Screen size, status bar height and the soft keyboard.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the resource was not found, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Under a translucent status bar, pushes the view down by the status bar's height so that
     * content starts below it.
     */
    public static void showStatusBarByLayoutMargins(Context context, View view) {
        // Does nothing when the context or the view is null.
        if (context == null || view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views whose layout params carry margins are moved. The top margin is replaced, not
        // added to.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = getStatusBarHeight(context);
            // Setting the params again makes the view request a layout with the new margin.
            view.setLayoutParams(params);
        }
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the token of the window the view is attached to.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
