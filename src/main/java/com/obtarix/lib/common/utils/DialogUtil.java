/*
 * Builds a loading dialog from the library's loading_dialog style and layout; the user can dismiss
 * it by touching outside, and the caller must show it.
 */
package com.obtarix.lib.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obtarix.lib.R;

public class DialogUtil {
    public static Dialog createDialog(Context context) {
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(true);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(dialogLayout);
        return loadingDialog;
    }
}
