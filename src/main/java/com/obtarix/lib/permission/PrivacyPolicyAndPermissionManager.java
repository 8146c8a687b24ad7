/*
 * Gates entry to the app on the privacy policy and a basic permission set. Before agreement,
 * PrivacyTipsDialog is shown: agreeing stores a flag, runs the permission step and notifies
 * NotifyManager, while declining shows a toast and finishes the activity. Once agreed, the
 * permission step runs directly, and the caller's Callback fires whether permissions are granted
 * or denied. It may fire at once or only after the system prompt returns. A separate dialog sends
 * the user to the app's settings page under AUTHORIZE_SETTING_REQUEST.
 */
package com.obtarix.lib.permission;

import android.app.Activity;
import android.os.Build;

import com.obtarix.lib.R;
import com.obtarix.lib.base.BaseActivity;
import com.obtarix.lib.common.Constants;
import com.obtarix.lib.common.utils.AppParamUtil;
import com.obtarix.lib.common.utils.CacheUtils;
import com.obtarix.lib.common.utils.ToastUtils;
import com.obtarix.lib.manager.NotifyManager;
import com.obtarix.lib.permission.view.PrivacyTipsDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 *
 * 隐私政策
 */
public class PrivacyPolicyAndPermissionManager {

    public static final int BASIC_PERMISSION_REQUEST = 1000;
    /**
     * Request code passed to goIntentSetting, so the activity can recognise the return from the
     * settings page in onActivityResult.
     */
    public static final int AUTHORIZE_SETTING_REQUEST = 1001;

    public static final int LOCATION_PERMISSION_REQUEST = 1002;

    private static final String DIALOG_DATA = "DialogData";

    /**
     * 如果隐私政策未同意，弹出同意框
     * 如果授权未同意，弹出授权框
     * 注：会调多层，所有的可以确保回调的都执行
     */
    public static void checkPrivacyPolicyAndPermission(final BaseActivity mActivity, final Callback agreedCallback) {
        // Only the dialog path can end the activity; the agreed path goes straight to the
        // permission step.
        if (!AppParamUtil.isAgreePrivacy()) {
            showPrivacyPolicyDialog(mActivity, agreedCallback);
        } else {
            checkPermission(mActivity, agreedCallback);
        }
    }

    /**
     * 检查并显示用户隐私协议授权弹层
     */
    private static void showPrivacyPolicyDialog(final BaseActivity mActivity, Callback agreedCallback) {
        PrivacyTipsDialog dialog = new PrivacyTipsDialog();
        // The listener is a Kotlin Function1, so invoke must return Unit.INSTANCE.
        dialog.setMCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean agreed) {
                if (agreed) {
                    // 同意隐私政策后，在检测权限，因为必要权限是进app前必须获取的。
                    CacheUtils.putBoolean(Constants.KEY_SHOW_PRIVACY_POLICY, false);
                    checkPermission(mActivity, agreedCallback);
                    // 同意隐私政策，发出通知
                    NotifyManager.getNotifyManager().notifyChange(9);
                } else {
                    ToastUtils.showToast(R.string.disagree_des);
                    // Declining finishes the activity, and the caller's callback is never called.
                    mActivity.finish();
                }
                return Unit.INSTANCE;
            }
        });
        // Shown through the activity's support fragment manager, which is why a BaseActivity is
        // required here.
        dialog.show(mActivity.getSupportFragmentManager());
    }

    private static void checkPermission(Activity activity, final Callback callback) {

        // Below API 23 this is null, which takes the else branch and calls the callback at once.
        List<String> requestedPermissions = PermissionUtil.getNecessaryAuthorizePermissionList(activity);
        if (requestedPermissions != null && !requestedPermissions.isEmpty()) {
            String[] requestPermissions = new String[requestedPermissions.size()];
            requestedPermissions.toArray(requestPermissions);
            // PermissionManager only acts on a BaseActivity; with any other activity no prompt
            // appears and the callback is never called.
            PermissionManager.getInstance().requestPermissionsIfNecessary(
                    activity,
                    requestPermissions,
                    new PermissionResultCallback() {
                        @Override
                        public void onGranted() {
                            if (callback != null)
                                callback.call();
                        }

                        @Override
                        public void onDenied() {
                            // 被拒绝也算通过
                            if (callback != null)
                                callback.call();
                        }
                    });
        } else {
            if (callback != null)
                callback.call();
        }
    }

    /**
     * 权限是否都打开了
     */
    public static boolean hasPermission(Activity context) {
        // This is true below API 23, or when phone-state and both storage permissions are granted.
        List<String> requestedPermissions = PermissionUtil.getNecessaryAuthorizePermissionList(context);
        return requestedPermissions == null || requestedPermissions.isEmpty();
    }

    /**
     * 显示展示授权框
     */
    public static void showNecessaryAuthorizePermissionDialog(final Activity activity) {
        final OpenPermissionsDialog dialog = new OpenPermissionsDialog(activity, R.style.permission_open_style);
        dialog.setCallBack(new OpenPermissionsDialog.Callback() {
            @Override
            public void confirm() {
                try {
                    // The dialog is dismissed before leaving for settings. A failure is printed,
                    // and the settings screen still opens.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PermissionUtil.goIntentSetting(activity, AUTHORIZE_SETTING_REQUEST);
            }
        });
        try {
            // isDestroyed needs API 17. Below that, for a destroyed activity, or without a window,
            // the dialog is not shown at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && !activity.isDestroyed()
                    && activity.getWindow() != null) {
                // Posting to the decor view delays show() until the view's message queue runs. An
                // error at that point, for example if the activity closed in between, is printed.
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Callback {
        void call();
    }

}
