/*
 * Each method passes one call to RunningActivityManager.getInstance(): add and remove change which
 * activities it tracks, and getTopActivity returns the activity it reports as currently running.
 */
package android.ad.library.global;

import android.app.Activity;

import com.obtarix.lib.manager.RunningActivityManager;

/**
 * Static access to the app's one RunningActivityManager.
 */
public class CashRunningActivityManager {

    public static void addActivity(Activity activity) {
        RunningActivityManager.getInstance().addActivity(activity);
    }

    public static void removeActivity(Activity activity) {
        RunningActivityManager.getInstance().removeActivity(activity);
    }

    public static Activity getTopActivity() {
        return RunningActivityManager.getInstance().getCurrentRunningActivity();
    }
}
