/*
 * Shows short toasts from any thread using one shared context. Each public showToast checks
 * whether the caller is on the main looper and, if not, posts the work to the main handler, so the
 * Toast is both built by getToast and shown on the main thread. The getToast variants build the
 * Toast, looking up a string resource first when given an id, and set its position. The private
 * showToast then displays it.
 */
package com.obtarix.lib.common.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 吐司工具类
 * 描述：主要有俩个功能
 * 1. 设置并显示吐司内容
 * 2. 支持任意线程toast内容
 */
public class ToastUtils {

    /**
     * Read once when the class is first loaded, and every later toast uses this same context, so
     * AppUtils must be able to supply it by then.
     */
    private static final Context context = AppUtils.getContext();

    /** 显示吐司 */
    public static void showToast(int resId) {
        // Looper.myLooper() is null on a thread without a looper, which also differs from the main
        // looper, so such threads take the posting branch.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AppHandlerUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // getToast is called inside run, so the Toast object is created on the main
                    // thread as well.
                    showToast(getToast(resId, Toast.LENGTH_SHORT));
                }
            });
        } else {
            showToast(getToast(resId, Toast.LENGTH_SHORT));
        }
    }

    /** 显示吐司 */
    public static void showToast(final String text) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AppHandlerUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    showToast(getToast(text, Toast.LENGTH_SHORT));
                }
            });
        } else {
            showToast(getToast(text, Toast.LENGTH_SHORT));
        }
    }

    /** 显示吐司，可指定显示位置 */
    public static void showToast(final String text, final int gravity) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AppHandlerUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    showToast(getToast(text, Toast.LENGTH_SHORT, gravity));
                }
            });
        } else {
            showToast(getToast(text, Toast.LENGTH_SHORT, gravity));
        }
    }

    /**
     * @param duration 显示时长
     */
    public static Toast getToast(int resId, int duration) {
        String text = context.getResources().getText(resId).toString();
        return getToast(text, duration);
    }

    /**
     * @param duration 显示时长
     */
    public static Toast getToast(String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // The y offset of 100 moves the toast 100 pixels below the vertical center, and the x
        // offset of 0 leaves its horizontal placement unchanged.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 100); // 垂直居中显示
        return toast;
    }

    /**
     * @param duration 显示时长
     */
    public static Toast getToast(String text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        // Zero offsets leave the toast exactly where the caller's gravity puts it, unlike the
        // two-argument form's 100-pixel shift.
        toast.setGravity(gravity, 0, 0);
        return toast;
    }

    /** 多线程toast方法 */
    private static void showToast(final Toast toast) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AppHandlerUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (toast != null) {
                        toast.show();
                    }
                }
            });
        } else {
            if (toast != null) {
                // Any exception from show is printed and swallowed, so a failed toast does not
                // reach the caller.
                try {
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
