/*
 * Base activity that fixes the startup order for its subclasses. onCreate applies status bar
 * styling before super.onCreate, sets the layout unless getLayoutId() is -1 and registers with
 * RunningActivityManager. It then calls initViewAndData and only after that ARouterHelper.inject.
 * The class also offers title bar helpers, a reusable loading dialog, a fixed font scale through
 * getResources and a single pending permission callback handed to PermissionManager. onDestroy
 * unregisters the activity and closes the dialog.
 */
package com.obtarix.lib.base

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.obtarix.lib.R
import com.obtarix.lib.common.ext.checkNotNull
import com.obtarix.lib.common.utils.DialogUtil
import com.obtarix.lib.manager.RunningActivityManager
import com.obtarix.lib.permission.PermissionManager
import com.obtarix.lib.permission.PermissionResultCallback
import com.obtarix.lib.router.ARouterHelper
import com.obtarix.lib.screen.SystemBarTintManager

/**
 * 描述：基础Activity
 */
abstract class BaseActivity : FragmentActivity() {

    private var mLeftClick: View.OnClickListener? = null
    protected var mContext: Activity? = null
    /**
     * Created on the first show and set back to null after a dismiss, so the next show builds a
     * new dialog.
     */
    private var mProgressDialog: Dialog? = null

    private var mPermissionResultCallback: PermissionResultCallback? = null

    protected abstract fun getLayoutId(): Int

    /**
     * 初始化视图和数据
     */
    protected abstract fun initViewAndData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window styling is applied before super.onCreate and before any content is set.
        if (isTranslucentStatusBar()) {
            SystemBarTintManager.translucentStatusBar(this, true, isHideNativeBar(), isDarkModel())
        }

        if (isFullScreen()) {
            hideStatusBar()
        }

        super.onCreate(savedInstanceState)

        val resId = getLayoutId()
        // A value of -1 lets a subclass build its content itself instead of inflating a layout.
        if (resId != -1) {
            setContentView(resId)
        }

        mContext = this

        // Paired with removeActivity in onDestroy.
        RunningActivityManager.getInstance().addActivity(this)
        initViewAndData(savedInstanceState)
        // Runs after initViewAndData, so injected fields are not yet filled while that method
        // runs.
        ARouterHelper.inject(this)
    }

    private fun hideStatusBar() {
        try {
            val params: WindowManager.LayoutParams = window.attributes
            // FLAG_FULLSCREEN is ORed into the existing flags, so the other window flags are kept.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 默认是黑色模式
     */
    open fun isDarkModel(): Boolean = true

    /**
     * 是否隐藏虚拟按键（全面屏)
     */
    open fun isHideNativeBar(): Boolean = false

    /**
     * 默认需要全透明沉浸式
     */
    open fun isTranslucentStatusBar(): Boolean = true

    /**
     * 是否需要全屏显示
     */
    open fun isFullScreen(): Boolean = false

    /**
     * Each view is looked up by id and skipped if this layout lacks it. A click on either the icon
     * or the text forwards that view to clickCallback. clickCallback has no default, so callers
     * that skip earlier arguments must name it.
     */
    fun initActionBar(
        leftVisible: Boolean = true,
        leftRes: Int = -1,
        leftTextVisible: Boolean = true,
        leftText: String = "返回",
        clickCallback: View.OnClickListener?
    ) {
        // 返回icon
        val ivBack = findViewById<ImageView>(R.id.iv_back)

        ivBack?.apply {
            visibility = if (leftVisible) View.VISIBLE else View.GONE
            if (leftVisible) {
                // A value of -1 keeps the icon that the layout already defines.
                if (leftRes != -1) {
                    this@BaseActivity.findViewById<ImageView>(R.id.iv_back).setImageResource(leftRes)
                }
            }

            setOnClickListener { clickCallback?.onClick(ivBack) }
        }

        // 返回文字
        val tvLeft = findViewById<TextView>(R.id.tv_left)
        tvLeft?.apply {
            visibility = if (leftTextVisible) View.VISIBLE else View.GONE
            // If leftText fails checkNotNull, the text from the layout stays.
            if (leftTextVisible && leftText.checkNotNull()) {
                text = leftText
            }
            setOnClickListener { clickCallback?.onClick(tvLeft) }
        }
    }

    /**
     * @param clickCallback callback中对应的是iv_back/tv_left的点击事件
     * 这里点击事件得自行判断view.id
     */

    fun initActionBar(
        leftVisible: Boolean = true,
        leftRes: Int = -1,
        leftTextVisible: Boolean = true,
        leftText: String = "返回",
        clickCallback: View.OnClickListener?,
        midText: String
    ) {
        // 返回icon
        val ivBack = findViewById<ImageView>(R.id.iv_back)

        // Same back icon and back text handling as the other overload, plus the middle title.
        ivBack?.apply {
            visibility = if (leftVisible) View.VISIBLE else View.GONE
            if (leftVisible) {
                if (leftRes != -1) {
                    this@BaseActivity.findViewById<ImageView>(R.id.iv_back).setImageResource(leftRes)
                }
            }

            setOnClickListener { clickCallback?.onClick(ivBack) }
        }

        // 返回文字
        val tvLeft = findViewById<TextView>(R.id.tv_left)
        tvLeft?.apply {
            visibility = if (leftTextVisible) View.VISIBLE else View.GONE
            if (leftTextVisible && leftText.checkNotNull()) {
                text = leftText
            }
            setOnClickListener { clickCallback?.onClick(tvLeft) }
        }

        // 动态设置标题
        val tvMidMiddle = findViewById<TextView>(R.id.tv_middle_title)
        // The title changes only when midText passes checkNotNull.
        tvMidMiddle?.apply {
            if (midText.checkNotNull()) {
                text = midText
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun showLoadingDialog() {
        showLoadingDialog(false)
    }

    fun showLoadingDialog(cancelable: Boolean) {
        // Does nothing once the activity is finishing or destroyed. The dialog is created once
        // and reused, so dismissLoadingDialog always reaches the one showing.
        if (isDestroy()) {
            return
        }
        try {
            // 创建Dialog
            if (mProgressDialog == null) {
                // DialogUtil builds the dialog with this activity as its context.
                mProgressDialog = DialogUtil.createDialog(this)
            }
            mProgressDialog?.apply {
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissLoadingDialog() {
        try {
            mProgressDialog?.apply {
                if (isShowing) {
                    dismiss()
                    // The reference is dropped only if the dialog was showing. A dialog that is no
                    // longer showing stays cached.
                    mProgressDialog = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The activity is unregistered first, and the dialog is closed after super.onDestroy.
     */
    override fun onDestroy() {
        RunningActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
        dismissLoadingDialog()
    }

    /**
     * Whenever the system font scale is not 1, the whole configuration is reset to defaults, not
     * only fontScale. For example, a user scale of 1.3 becomes 1.0, so text ignores the system
     * font size setting.
     */
    override fun getResources(): Resources {
        var res: Resources
        try {
            res = super.getResources()
            if (res.configuration.fontScale != 1f) {
                val newConfig: Configuration = Configuration()
                newConfig.setToDefaults()
                res.updateConfiguration(newConfig, res.displayMetrics)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If updating fails, the unmodified resources are returned.
            res = super.getResources()
        }
        return res
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback is one-shot: it is cleared before it handles the result, so a request made
        // from inside it keeps its own callback.
        mPermissionResultCallback?.let {
            mPermissionResultCallback = null
            PermissionManager.getInstance().onRequestPermissionsResult(grantResults, it)
        }

    }

    /**
     * Only one request can wait for a result, and a new callback replaces the previous one.
     */
    fun setPermissionsResultAction(callback: PermissionResultCallback?) {
        mPermissionResultCallback = callback
    }

    fun isDestroy(): Boolean {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        return isFinishing || (Build.VERSION.SDK_INT >= 17 && isDestroyed)
    }
}
