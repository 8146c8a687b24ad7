/*
 * Tracks activity lifecycles app-wide once registered on the Application. Created and destroyed
 * activities are added to and removed from CashRunningActivityManager. Starts and stops move a
 * static foreground count, which drives app foreground/background events and per-activity
 * start/stop events sent to weakly held listeners. Listener lists hold SimpleRef slots that are
 * reused once cleared or collected. Destroying a listed reward-video activity while the app is in
 * the foreground posts a fixed code through CashNotifyManager.
 */
package android.ad.library.global;

import android.ad.library.manager.CashNotifyManager;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * register() creates and installs the single instance that receives these callbacks.
 */
public class GlobalActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        CashRunningActivityManager.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counting on start and stop, not resume and pause, keeps the count above zero when
        // switching activities, since the next one starts before the previous stops (1 to 2 to 1),
        // so no background event fires.
        mForegroundActivityCount++;
        tryNotifyAppStateChange(activity);
        notifyActivityStateChange(activity, true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement happens before notifying, so stopping the last visible activity takes the
        // count to 0 and tryNotifyAppStateChange reports background.
        mForegroundActivityCount--;
        tryNotifyAppStateChange(activity);
        notifyActivityStateChange(activity, false);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CashRunningActivityManager.removeActivity(activity);
        sendReaVideoActivity(activity);
    }

    private void sendReaVideoActivity(Activity activity) {

        // Classes are matched by simple name only, regardless of package.
        String className = activity.getClass().getSimpleName();

        if (isAppOnForeground()) {
            // Nothing is sent when the app is in the background at destroy time, since the check
            // uses the current foreground count.
            if ("TTRewardVideoActivity".equals(className) || "TTRewardExpressVideoActivity".equals(className)) {
                CashNotifyManager.getNotifyManager().notifyChange(-10000);
            } else if ("PortraitADActivity".equals(className)){
                CashNotifyManager.getNotifyManager().notifyChange(-100001);
            }

        }
    }

    /**
     * Only lifecycle callbacks change this, and Android delivers those on the main thread.
     */
    private static int mForegroundActivityCount = 0;

    public static boolean isAppOnForeground() {
        return mForegroundActivityCount > 0;
    }

    private static boolean lastIsAppForeground = false;
    private static boolean lastIsAppBackground = false;

    /**
     * Edge-triggered. When the count goes from 0 to 1, foreground is true while
     * lastIsAppForeground is false, so onAppForeground fires once. A second start (1 to 2) finds
     * the flag already true and fires nothing. Both flags start false, so the first call fires
     * exactly one event.
     */
    private static void tryNotifyAppStateChange(Activity activity) {
        boolean foreground = isAppOnForeground();
        boolean background = !foreground;
        if (!lastIsAppForeground && foreground) {
            onAppForeground(activity);
        }

        if (!lastIsAppBackground && background) {
            onAppBackground(activity);
        }
        lastIsAppForeground = foreground;
        lastIsAppBackground = background;
    }

    /**
     * Uses the class lock shared with add and remove, so the list is not changed during iteration.
     * Cleared or collected slots return null and are skipped.
     */
    private static synchronized void onAppForeground(Activity activity) {
        for (SimpleRef<AppLifeCallback> ref : appLifeCallbackList) {
            final AppLifeCallback callback = ref.get();
            if (callback != null) {
                callback.onAppForeground(activity);
            }
        }
    }

    private static synchronized void onAppBackground(Activity activity) {
        for (SimpleRef<AppLifeCallback> ref : appLifeCallbackList) {
            final AppLifeCallback callback = ref.get();
            if (callback != null) {
                callback.onAppBackground(activity);
            }
        }
    }

    /**
     * Slots are never taken out of either list. Empty ones are reused, so each list's size stays
     * at the largest number of slots ever needed.
     */
    private static final List<SimpleRef<AppLifeCallback>> appLifeCallbackList = new LinkedList<>();
    private static final List<SimpleRef<ActivityLifeCallback>> activityLifeCallbackList = new LinkedList<>();

    private static GlobalActivityLifecycleMonitor sInstance = null;

    /**
     * Calls after the first are ignored, so callbacks stay registered only on the first
     * Application passed in.
     */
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

    /**
     * Fills the first slot whose referent was cleared or collected before appending. Adding the
     * same callback twice takes two slots, so it is notified twice.
     */
    public static synchronized void addAppLifeCallback(AppLifeCallback appLifeCallback) {
        if (appLifeCallback == null) {
            return;
        }
        final int count = appLifeCallbackList.size();
        for (int i = 0; i < count; i++) {
            SimpleRef<AppLifeCallback> ref = appLifeCallbackList.get(i);
            if (!ref.isOccupied()) {
                ref.update(appLifeCallback);
                return;
            }
        }

        appLifeCallbackList.add(new SimpleRef<>(appLifeCallback));
    }

    /**
     * Clears every slot holding this exact instance (identity, not equals) and leaves the slot in
     * place for reuse.
     */
    public static synchronized void removeAppLifeCallback(AppLifeCallback appLifeCallback) {
        if (appLifeCallback == null) {
            return;
        }
        final int count = appLifeCallbackList.size();
        for (int i = 0; i < count; i++) {
            SimpleRef<AppLifeCallback> ref = appLifeCallbackList.get(i);
            if (ref.get() == appLifeCallback) {
                ref.clear();
            }
        }
    }

    /**
     * Uses the same slot reuse as addAppLifeCallback. A listener here stops being notified once
     * the garbage collector clears its weak reference.
     */
    public static synchronized void addActivityLifeCallback(ActivityLifeCallback activityLifeCallback) {
        if (activityLifeCallback == null) {
            return;
        }
        final int count = activityLifeCallbackList.size();
        for (int i = 0; i < count; i++) {
            SimpleRef<ActivityLifeCallback> ref = activityLifeCallbackList.get(i);
            if (!ref.isOccupied()) {
                ref.update(activityLifeCallback);
                return;
            }
        }

        activityLifeCallbackList.add(new SimpleRef<>(activityLifeCallback));
    }

    /**
     * Called after tryNotifyAppStateChange, so on a first start app-level listeners hear
     * foreground before activity listeners hear the start.
     */
    private void notifyActivityStateChange(Activity activity, boolean start) {
        for (SimpleRef<ActivityLifeCallback> ref : activityLifeCallbackList) {
            final ActivityLifeCallback callback = ref.get();
            if (callback != null) {
                if (start) {
                    callback.onActivityStart(activity);
                } else {
                    callback.onActivityStop(activity);

                }
            }
        }
    }

    /**
     * Listeners are held only weakly, so the caller must keep its own strong reference or
     * callbacks stop without notice.
     */
    public interface AppLifeCallback {
        void onAppForeground(Activity activity);

        void onAppBackground(Activity activity);
    }

    public interface ActivityLifeCallback {
        void onActivityStart(Activity activity);

        void onActivityStop(Activity activity);
    }

    /**
     * Mutable weak slot. clear() nulls the reference so isOccupied() and get() report it empty,
     * and update() refills it with a new weak reference.
     */
    static class SimpleRef<T> {
        WeakReference<T> ref;

        SimpleRef(T obj) {
            ref = new WeakReference<>(obj);
        }

        boolean isOccupied() {
            return ref != null && ref.get() != null;
        }

        void update(T obj) {
            ref = new WeakReference<>(obj);
        }

        void clear() {
            ref = null;
        }

        T get() {
            return ref == null ? null : ref.get();
        }
    }


}
