/*
 * Builds a centered dialog that cannot be cancelled and whose only action is a confirm button. The
 * dialog is 300dp wide and drawn on a white background with 12dp rounded corners. A tap on confirm
 * is passed to the Callback given to setCallBack. The dialog never dismisses itself, so the
 * callback owner must close it; with no callback set, the tap does nothing.
 */
package com.obtarix.lib.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtarix.lib.R;
import com.obtarix.lib.common.utils.DensityUtil;
import com.obtarix.lib.common.utils.ShapeDrawableUtil;

public class OpenPermissionsDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView mTvConfirm;

    /**
     * The theme is passed to Dialog before init runs, so it applies to the window that init fills
     * and sizes.
     */
    public OpenPermissionsDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_permissions, null);
        // The layout's own background is replaced by a white shape with a 12dp corner radius,
        // converted to pixels for this device.
        view.setBackgroundDrawable(ShapeDrawableUtil.getShapeDrawable(mContext.getResources().getColor(R.color.white), DensityUtil.dp2px(12)));
        setContentView(view);

        // This lookup only works after setContentView, because findViewById searches the dialog's
        // content view; called earlier, it would return null.
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);

        // The window is sized after the content is set, so the 300dp width applies to the inflated
        // layout.
        setDialogSize();
        // Back presses and taps outside both stay ignored, so confirm is the only way out unless
        // the caller dismisses the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setDialogSize() {

        Window window = getWindow();

        // 设置Window Content 样式
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wlp = window.getAttributes();
        // Only the width is fixed, at 300dp converted to pixels; the height keeps the window's
        // existing value.
        wlp.width = DensityUtil.dp2px(300);
        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        // A click only counts when it comes from the confirm button; clicks from any other view
        // are ignored.
        if (v.getId() == R.id.tv_confirm) {
            if (mCallBack != null) {
                mCallBack.confirm();
            }
        }
    }

    private Callback mCallBack;

    public void setCallBack(Callback callBack) {
        mCallBack = callBack;
    }

    public interface Callback {
        void confirm();
    }
}
