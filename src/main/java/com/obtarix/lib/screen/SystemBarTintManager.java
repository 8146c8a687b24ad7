/*
 * translucentStatusBar first calls setTranslateStatusBar to lay the window under a transparent
 * status bar, optionally hiding the navigation bar. It then adds the light status bar flag, which
 * gives dark icons, when dark is asked for.
 */
package com.obtarix.lib.screen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the window out under a transparent status bar, optionally hides the navigation bar and
 * picks dark or light status bar icons.
 */
public class SystemBarTintManager {

    public static void translucentStatusBar(Activity activity, boolean translucent, boolean hideNav, boolean dark) {
        Window window = activity.getWindow();
        setTranslateStatusBar(window, translucent, hideNav);
        // The light flag is OR-ed into the flags that setTranslateStatusBar has just written, so
        // it must come after that call. With translucent false, nothing is changed.
        if (translucent && dark) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setTranslateStatusBar(Window window, boolean translucent, boolean hideNav) {
        // A null window or translucent false leaves the window as it is.
        if (window == null || !translucent) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (hideNav) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // The status bar colour applies only when the translucent flag is cleared and the window
        // draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces the decor's visibility flags rather than adding to them.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
