/*
 * Receives the outcome of a permission request: granted or denied.
 */
package com.obtarix.lib.permission;

/**
 * 权限回调
 */
public interface PermissionResultCallback {
    void onGranted();
    void onDenied();
}
