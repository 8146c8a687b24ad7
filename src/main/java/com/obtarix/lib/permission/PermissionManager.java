/*
 * Singleton that asks the system for runtime permissions through an Activity and reports the
 * result through PermissionResultCallback. Every public request method ends in the private
 * four-argument overload. For a BaseActivity on API 23 or later, that overload drops permissions
 * already granted, stores the callback on the activity, and calls
 * ActivityCompat.requestPermissions. onRequestPermissionsResult then turns the grant array into
 * onGranted or onDenied. Location requests are throttled to one system prompt per day through a
 * cached timestamp.
 */
package com.obtarix.lib.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.obtarix.lib.base.BaseActivity;
import com.obtarix.lib.common.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理类
 */
public class PermissionManager {
    /**
     * This request code is sent with every request made through the public overloads, so result
     * handling must match it.
     */
    private static final int PERMISSION_REQUEST_CODE = 9999;

    private static PermissionManager mInstance;

    private PermissionManager() {
    }

    /**
     * Lazy creation with a second null check under the class lock, so concurrent first callers end
     * up with one instance.
     */
    public static PermissionManager getInstance() {
        if (mInstance == null) {
            synchronized (PermissionManager.class) {
                if (mInstance == null) {
                    mInstance = new PermissionManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 判断 locatoin 权限，如果有请求则直接回调
     * 如果没有，先判断下是否 1 天只请求询问 1次
     */
    public void requestLocationPermissionIfNecessary(
            final Activity activity,
            final PermissionResultCallback callback) {
        // This is true when both location permissions are granted, and also below API 23, where
        // the ungranted list is null.
        if (!PermissionUtil.hasLocationPermission(activity)) {
            // The stored value is the time of the last prompt in milliseconds. The default of 0
            // makes the first call always prompt, since now minus 0 is far more than a day.
            long lastTime = CacheUtils.getLong("requestLocationPermission", 0L);
            // INTERVAL_DAY is 86,400,000 ms. Example: last prompt at T and a call at T plus 3
            // hours gives 10,800,000, which is less than a day, so onDenied runs with no prompt.
            if (System.currentTimeMillis() - lastTime >= AlarmManager.INTERVAL_DAY) {
                // The time is saved before requesting, so a prompt the user dismisses still counts
                // against the daily limit.
                CacheUtils.putLong("requestLocationPermission", System.currentTimeMillis());
                requestLocationPermission(activity, callback);
            } else {
                if(callback != null)
                    callback.onDenied();
            }
        } else {// 已经 授权，直接跳
            if(callback != null)
                callback.onGranted();
        }
    }

    /**
     * 请求 location 权限
     */
    public void requestLocationPermission(final Activity activity, final PermissionResultCallback callback) {
        String[] locationPermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // Fine and coarse are both passed in; the filtering step keeps only the ones not yet
        // granted.
        requestPermissionsIfNecessary(activity, locationPermissions, callback);
    }

    public void requestCalendarPermission(final Activity activity, final PermissionResultCallback callback) {
        PermissionUtil.getCalendarPermission(activity);
        // If either calendar permission is missing, the whole CALENDAR pair is passed on, and
        // granted entries are filtered out later.
        if (!PermissionUtil.isCalendarGranted(activity)) {
            requestPermissionsIfNecessary(activity, PermissionUtil.CALENDAR, callback);
        } else if (callback != null)
            callback.onGranted();
    }

    public void requestPermissionsIfNecessary(final Activity activity,
                                              String[] needRequestPermissionList, final PermissionResultCallback callback) {
        // A single array is wrapped in a one-element list so it goes through the same list-based
        // path.
        List<String[]> permisList = new ArrayList<>();
        permisList.add(needRequestPermissionList);
        requestPermissionsIfNecessary(activity, permisList, callback);
    }

    public void requestPermissionsIfNecessary(final Activity activity,
                                              List<String[]> needRequestPermissionList, final PermissionResultCallback callback) {
        requestPermissionsIfNecessary(activity, needRequestPermissionList, PERMISSION_REQUEST_CODE, callback);
    }

    private void requestPermissionsIfNecessary(final Activity activity,
                                               List<String[]> needRequestPermissionList,
                                               int requestCode,
                                               final PermissionResultCallback callback) {
        // For any activity that is not a BaseActivity, nothing is requested and the callback is
        // never called.
        if (activity instanceof BaseActivity) {
            // Below API 23, permissions are granted at install time, so the result is reported as
            // granted at once.
            if (Build.VERSION.SDK_INT < 23) {
                if(callback != null)callback.onGranted();
                return;
            }
            // create a list of permissions to ask for
            final List<String> permissions = new ArrayList<String>();
            // The groups are flattened in order; a permission listed in two arrays is added twice.
            for (String[] permiss : needRequestPermissionList) {
                for (String perm : permiss) {
                    if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(perm);
                    }
                }
            }
            // ask for non-granted permissions
            if (permissions.size() > 0) {
                ((BaseActivity) activity).setPermissionsResultAction(callback);
                final String[] permissionsArray = new String[permissions.size()];
                permissions.toArray(permissionsArray);
                // Only the missing permissions are requested. The result arrives later, after the
                // callback has been stored on the activity on the line above.
                ActivityCompat.requestPermissions(activity, permissionsArray, requestCode);
            } else {
                // otherwise, we have all the permissions requested
                if (callback != null) {
                    // Every requested permission was already granted, so no system dialog is
                    // shown.
                    callback.onGranted();
                }
            }
        }
    }

    /**
     * 系统的回调
     */
    public void onRequestPermissionsResult(int[] grantResults, final PermissionResultCallback callback) {
        // isAllGranted treats an empty result array as denied. The callback is used without a null
        // check here, so the caller must pass a non-null one.
        if (PermissionUtil.isAllGranted(grantResults)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * Returns true only for a BaseActivity context where every permission passes
     * PermissionChecker, or below API 23. Any other context returns false. PermissionChecker also
     * reports a permission as not granted when its app-op is denied.
     */
    public boolean checkByPermissionChecker(final Context context, String[] requestedPermissions) {
        List<String[]> needRequestPermissionList = new ArrayList<>();
        needRequestPermissionList.add(requestedPermissions);

        if (context instanceof BaseActivity) {
            if (Build.VERSION.SDK_INT < 23) {
                return true;
            }
            for (String[] permiss : needRequestPermissionList) {
                for (String perm : permiss) {
                    if (PermissionChecker.checkSelfPermission(context, perm) != PermissionChecker.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
