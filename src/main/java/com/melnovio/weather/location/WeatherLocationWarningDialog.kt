/*
 * Shows a non-cancelable prompt that either asks the user to enable location or, after
 * setLocationFail, reports a failed location and offers to pick a place. The chained setters must
 * run before the view is created, because initView reads mIsLocationFail only once.
 */
package com.melnovio.weather.location

import android.graphics.Color
import android.view.View
import com.obtarix.lib.base.BaseDialogFragment
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.melnovio.weather.R
import com.melnovio.weather.databinding.DialogWeatherPermissionWaringBinding

class WeatherLocationWarningDialog : BaseDialogFragment() {

    /**
     * Binds to the fragment's root view on first use, so it may only be touched once the view
     * exists; earlier access throws on the null view.
     */
    private val mBind by lazy {
        DialogWeatherPermissionWaringBinding.bind(view!!)
    }

    private var mConfirmCallback: (() -> Unit)? = null

    private var mCancelCallback: (() -> Unit)? = null

    private var mIsLocationFail = false

    override fun getResourceId() = R.layout.dialog_weather_permission_waring

    override fun getAddTag() = javaClass.simpleName

    override fun touchOutDismiss() = false

    override fun getCancelAble() = false

    override fun initView() {
        super.initView()
        mBind.llContainer.background = ShapeDrawableUtil.getShapeDrawable(Color.parseColor("#80000000"), DensityUtil.dp2px(10f))
        mBind.tvTitle.text = if (mIsLocationFail) "定位失败" else "开启定位服务"
        mBind.tvMessage.text = if (mIsLocationFail) "请选择位置" else "想要更精准的天气预报吗，同意定位授权即可"
        mBind.tvYes.text = if (mIsLocationFail) "去选择" else "开启定位"
        // Dismisses before invoking, so the callback runs with the dialog already closing.
        mBind.tvYes.setOnClickListener {
            dismiss()
            mConfirmCallback?.invoke()
        }
        // The failure variant shows only the confirm button.
        mBind.no.visibility = if (!mIsLocationFail) View.VISIBLE else View.GONE
        mBind.no.text = "暂时放弃"
        // Unlike confirm, this leaves dismissing the dialog to the callback.
        mBind.no.setOnClickListener {
            mCancelCallback?.invoke()
        }
    }

    fun setLocationFail(): WeatherLocationWarningDialog {
        mIsLocationFail = true
        return this
    }

    fun setCancelCallback(callback: (() -> Unit)?): WeatherLocationWarningDialog {
        mCancelCallback = callback
        return this
    }

    fun setConfirmCallback(callback: (() -> Unit)?): WeatherLocationWarningDialog {
        mConfirmCallback = callback
        return this
    }
}
