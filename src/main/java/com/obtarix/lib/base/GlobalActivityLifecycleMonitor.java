/*
 * Tracks whether the app has any started activity by counting onActivityStarted and
 * onActivityStopped calls, once the monitor is registered with the Application through register.
 * After each count change, tryNotifyAppStateChange compares the new state with the previous flags.
 * On a real transition it calls the AppLifeCallback listeners and posts a NotifyMsgBean through
 * NotifyManager. Each start and stop is also passed to the ActivityLifeCallback listeners. Both
 * listener lists hold weak SimpleRef slots: removal empties a slot, and adding fills the first
 * empty slot before the list grows.
 */
package com.obtarix.lib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obtarix.lib.bean.NotifyMsgBean;
import com.obtarix.lib.manager.NotifyManager;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class GlobalActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * The null check inside the class lock means repeated register calls attach the callbacks only
     * once.
     */
    private static GlobalActivityLifecycleMonitor sInstance = null; // 单例引用
    /**
     * 计算在前台存活的Activity个数
     */
    private static int mForegroundActivityCount = 0;
    /**
     * Both flags start false, so the first start, at count 1, fires a foreground transition and no
     * background one.
     */
    private static boolean lastIsAppForeground;
    private static boolean lastIsAppBackground;

    private final static List<SimpleRef<AppLifeCallback>> appLifeCallbackList = new LinkedList<>();

    private final static List<SimpleRef<ActivityLifeCallback>> activityLifeCallbackList = new LinkedList<>();


    // 注册
    public static void register(Application application) {
        if (sInstance == null) {
            synchronized (GlobalActivityLifecycleMonitor.class) {
                if (sInstance == null) {
                    sInstance = new GlobalActivityLifecycleMonitor();
                    application.registerActivityLifecycleCallbacks(sInstance);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mForegroundActivityCount++;
        // The count changes before the check, so isAppOnForeground already includes or excludes
        // this activity.
        tryNotifyAppStateChange(activity);
        notifyActivityStateChange(activity,true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mForegroundActivityCount--;
        tryNotifyAppStateChange(activity);
        notifyActivityStateChange(activity,false);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sendReaVideoActivity(activity);
    }


    private void sendReaVideoActivity(Activity activity) {
        String name = activity.getClass().getSimpleName();
        boolean isInForeground = isAppOnForeground();
    }

    public static boolean isAppOnForeground() {
        return mForegroundActivityCount > 0;
    }

    private static void tryNotifyAppStateChange(Activity activity) {
        boolean isAppForeground = isAppOnForeground();
        boolean isAppBackground = !isAppForeground;

        // Only changes fire callbacks; at 1 to 2 starts lastIsAppForeground is already true, so
        // nothing is sent.
        if (!lastIsAppForeground && isAppForeground) {
            //状态从后台切到前台，执行回调
            onAppForeground(activity);
        }

        if (!lastIsAppBackground && isAppBackground) {
            //状态从前台切到后台，执行回调
            onAppBackground(activity);
        }

        lastIsAppForeground = isAppForeground;
        lastIsAppBackground = isAppBackground;
    }

    private static synchronized void onAppForeground(Activity activity) {
        for (SimpleRef<AppLifeCallback> ref : appLifeCallbackList) {
            AppLifeCallback appLifeCallback = ref.get();
            if (appLifeCallback != null) {
                appLifeCallback.onAppForeground(activity);
            }
        }
        // Observers of NotifyManager get a code 5 message whose data is true here and false in
        // onAppBackground.
        NotifyMsgBean notifyMsgBean = new NotifyMsgBean();
        notifyMsgBean.setCode(5);
        notifyMsgBean.setData(true);
        NotifyManager.getNotifyManager().notifyChange(notifyMsgBean);
    }

    private static synchronized void onAppBackground(Activity activity) {
        for (SimpleRef<AppLifeCallback> ref : appLifeCallbackList) {
            AppLifeCallback appLifeCallback = ref.get();
            if (appLifeCallback != null) {
                appLifeCallback.onAppBackground(activity);
            }
        }
        NotifyMsgBean notifyMsgBean = new NotifyMsgBean();
        notifyMsgBean.setCode(5);
        notifyMsgBean.setData(false);
        NotifyManager.getNotifyManager().notifyChange(notifyMsgBean);
    }

    public static synchronized void addAppLifeCallback(AppLifeCallback obj) {
        if (obj == null) {
            return;
        }
        // A slot is free when it was cleared or its listener was garbage collected; the list only
        // grows when no slot is free. Adding the same listener twice fills two slots, so it is
        // called twice.
        int count = appLifeCallbackList.size();
        for (int i = 0; i < count; i++) {
            SimpleRef<AppLifeCallback> ref = appLifeCallbackList.get(i);
            if (!ref.isOccupied()) {
                ref.update(obj);
                return;
            }
        }

        appLifeCallbackList.add(new SimpleRef<>(obj));
    }

    public static synchronized void removeAppLifeCallback(AppLifeCallback obj) {
        if (obj == null) {
            return;
        }
        int count = appLifeCallbackList.size();
        for (int i = 0; i < count; i++) {
            SimpleRef<AppLifeCallback> ref = appLifeCallbackList.get(i);
            // Every slot holding obj is cleared, duplicates included; slots stay in the list so
            // later adds can reuse them.
            if (ref.get() == obj) {
                ref.clear();
            }
        }
    }

    /**
     * Wraps a weak reference that can be cleared to null or repointed, so a list slot can be
     * reused without removing it.
     */
    static class SimpleRef<T> {
        WeakReference<T> ref;

        SimpleRef(T referent) {
            ref = new WeakReference<>(referent);
        }

        /**
         * False once cleared or once the referent has been collected.
         */
        boolean isOccupied() {
            return ref != null && ref.get() != null;
        }

        void update(T referent) {
            ref = new WeakReference<>(referent);
        }

        void clear() {
            ref = null;
        }

        T get() {
            return ref == null ? null : ref.get();
        }
    }

    public interface AppLifeCallback {
        void onAppForeground(Activity activity);
        void onAppBackground(Activity activity);
    }


    public static synchronized void addActivityLifeCallback(ActivityLifeCallback obj) {
        if (obj == null) {
            return;
        }
        int count = activityLifeCallbackList.size();
        for (int i = 0; i < count; i++) {
            SimpleRef<ActivityLifeCallback> ref = activityLifeCallbackList.get(i);
            if (!ref.isOccupied()) {
                ref.update(obj);
                return;
            }
        }

        activityLifeCallbackList.add(new SimpleRef<>(obj));
    }

    public static synchronized void removeActivityLifeCallback(ActivityLifeCallback obj) {
        if (obj == null) {
            return;
        }
        int count = activityLifeCallbackList.size();
        for (int i = 0; i < count; i++) {
            SimpleRef<ActivityLifeCallback> ref = activityLifeCallbackList.get(i);
            if (ref.get() == obj) {
                ref.clear();
            }
        }
    }

    /**
     * isShow is true from onActivityStarted and false from onActivityStopped; cleared or collected
     * slots are skipped.
     */
    private void notifyActivityStateChange(Activity activity,boolean isShow){
        for (SimpleRef<ActivityLifeCallback> ref : activityLifeCallbackList) {
            ActivityLifeCallback appLifeCallback = ref.get();
            if (appLifeCallback != null) {
                if (isShow){
                    appLifeCallback.onActivityStart(activity);
                }else {
                    appLifeCallback.onActivityStop(activity);
                }

            }
        }
    }

    public interface ActivityLifeCallback {
        void onActivityStart(Activity activity);
        void onActivityStop(Activity activity);
    }
}
