/*
 * Static helpers that check runtime permissions and open this app's system settings page. The
 * get*Permission methods return the part of a fixed permission group that is still not granted, or
 * null below API 23. The is* and has* checks treat null or empty as fully granted, so on those
 * older devices they always return true. isAllGranted reads the grant array a request returns, and
 * shouldShowRationale checks the system's rationale flag per permission.
 */
package com.obtarix.lib.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具类
 */
public class PermissionUtil {
    /**
     * The calendar read and write pair, which PermissionManager.requestCalendarPermission passes
     * as the group to request.
     */
    public static final String[] CALENDAR ={ Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR };

    /**
     * 判断 location 权限是否授权
     */
    public static boolean hasLocationPermission(Activity context) {
        List<String> requestedPermissions = getLocationPermission(context);
        return requestedPermissions == null || requestedPermissions.isEmpty();
    }

    /**
     * With no arguments the loop never fails, so the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions){
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
    /**
     * 判断用户是否拒绝过
     */
    public static boolean shouldShowLocationPermissionRationale(Activity context) {
        // Only location permissions still missing are checked; if both are granted the list is
        // empty and the result is false.
        return shouldShowRationale(context, getLocationPermission(context));
    }

    public static boolean shouldShowRationale(Activity context, List<String> permissions) {
        if(permissions != null && !permissions.isEmpty()){
            for (String requiredPermission : permissions) {
                // Returns true as soon as any listed permission has its rationale flag unset. It
                // returns false for a null or empty list, or when every flag is set.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(context, requiredPermission)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAllGranted(int[] grantResults) {
        // An empty result array counts as not granted.
        boolean permissionGranted = grantResults.length > 0;
        // The loop condition stops at the first denial. Example: {GRANTED, DENIED, GRANTED} stops
        // after index 1 and returns false.
        for (int index = 0, length = grantResults.length; index < length && permissionGranted; index++) {
            permissionGranted &= grantResults[index] == PackageManager.PERMISSION_GRANTED;
        }
        return permissionGranted;
    }

    /**
     * Opens the system's app-details screen for this package. The outcome comes back to the
     * activity's onActivityResult under requestCode.
     */
    public static void goIntentSetting(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" URI naming this app, so the settings screen opens on its own entry.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Failures to start the activity, such as no handler for the intent, are printed and
            // not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 是否需要的手机信息权限都授权了
     */
    public static boolean isNecessaryAllGranted(Context context) {
        List<String> requestedPermissions = getNecessaryAuthorizePermissionList(context);
        return requestedPermissions == null || requestedPermissions.isEmpty();
    }

    /**
     * 判断 Calendar 权限是否全部授权
     */
    public static boolean isCalendarGranted(Context context) {
        List<String> requestedPermissions = getCalendarPermission(context);
        return requestedPermissions == null || requestedPermissions.isEmpty();
    }

    /**
     * 获取还没有授权的（电话信息和sd卡读写）权限
     */
    public static List<String>  getNecessaryAuthorizePermissionList(Context context) {
        // Null below API 23 means there is nothing to request, and callers treat it as all
        // granted.
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        List<String> requestedPermissions = new ArrayList<>();
        String[] necessaryPermissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The order of the array is kept. Example: with only phone state granted, the result is
        // [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE].
        for (String necessaryPermission : necessaryPermissions) {
            if(ContextCompat.checkSelfPermission(context, necessaryPermission)
                    != PackageManager.PERMISSION_GRANTED){
                requestedPermissions.add(necessaryPermission);
            }
        }

        return requestedPermissions;
    }

    /**
     * 获取还没有授权定位权限
     */
    public static List<String>  getLocationPermission(Context context){
        // Same null-below-23 rule as the other group checks.
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        List<String> requestedPermissions = new ArrayList<>();
        String[] locationPermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        for(String permission : locationPermissions) {
            if(ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED){
                requestedPermissions.add(permission);
            }
        }

        return requestedPermissions;
    }

    /**
     * 获取还没有授权的日历权限
     */
    public static List<String>  getCalendarPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        List<String> requestedPermissions = new ArrayList<>();
        String[] permissions = {
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
        };
        // Each missing calendar permission is added in declaration order.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                requestedPermissions.add(permission);
            }
        }

        return requestedPermissions;
    }
}
