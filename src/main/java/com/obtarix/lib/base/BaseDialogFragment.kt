/*
 * Base dialog fragment whose look and behaviour come from overridable hooks. onCreate applies
 * getStyle(). onCreateView makes the dialog background transparent, removes the title, applies the
 * cancel flags and inflates getResourceId(). onViewCreated then calls initView, and onStart
 * positions, sizes and animates the window. show() adds the fragment under getAddTag() with
 * commitAllowingStateLoss, and dismiss() uses dismissAllowingStateLoss, so neither one throws
 * after the state has been saved. The dismiss listener fires at most once per registration.
 */
package com.obtarix.lib.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.obtarix.lib.R
import com.obtarix.lib.screen.SystemBarTintManager

/**
 * 描述：Dialog封装
 */
abstract class BaseDialogFragment : DialogFragment() {

    interface OnDialogDismissListener {
        fun onDismiss()
    }

    /**
     * One-shot listener that is cleared in onDismiss.
     */
    private var mDismissListener: OnDialogDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, getStyle())
    }

    abstract fun getResourceId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A window feature can only be requested before content is set, which is why this runs
            // before the fragment's view is attached.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(getTouchOutSideDismiss())
            dialog.setCancelable(getCancelAble())
        }
        // The fragment's own cancelable flag is also set, because DialogFragment applies it to the
        // dialog and would otherwise override the value set above.
        isCancelable = getCancelAble()
        return inflater.inflate(getResourceId(), container, false)
    }

    fun isShowing(): Boolean {
        // Returns false when no dialog exists yet.
        return getDialog()?.isShowing ?: false == true
    }

    open fun touchOutDismiss(): Boolean {
        return true
    }

    /**
     * 是否可以点击外部消失
     */
    open fun getTouchOutSideDismiss(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun initView() {
    }

    override fun onStart() {
        super.onStart()

        getDialog()?.apply {
            window?.apply {
                setGravity(getGravity())

                // The height is written into the attributes and is also passed to setLayout
                // together with the width. With the MATCH_PARENT defaults, the window fills the
                // screen.
                val params = attributes
                val height = getHeight()
                if (params != null) {
                    params.height = height
                }
                attributes = params
                setLayout(getWidth(), height)

                // Returning -1 keeps the window's default animation. By default,
                // dialog_bottom_anim is used.
                if (getEnterAndExitAnimation() != -1) {
                    setWindowAnimations(getEnterAndExitAnimation())
                }

                // Subclasses that return true from adjustSoftInput skip the translucent status bar
                // setup.
                if (!adjustSoftInput()) {
                    SystemBarTintManager.setTranslateStatusBar(this, true, hideNativeBar())
                }
            }
        }
    }

    /**
     * 是否需要隐藏虚拟按键
     */
    open fun hideNativeBar(): Boolean {
        return false
    }

    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    open fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    open fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun dismiss() {
        try {
            // Calls the state-loss variant even for a plain dismiss(), so closing after
            // onSaveInstanceState does not throw.
            super.dismissAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (null != mDismissListener) {
            // The listener is called before super.onDismiss and is then cleared, so it does not
            // fire a second time.
            mDismissListener!!.onDismiss()
        }
        mDismissListener = null
        super.onDismiss(dialog)
    }

    /**
     * 设置弹窗消失监听器
     */
    fun setOnDialogDismissListener(listener: OnDialogDismissListener?) {
        mDismissListener = listener
    }

    /**
     * 设置背景样式
     *
     * @return 默认的样式，可以使用Dialog的样式，也可以使用背景透明的Bottom Dialog样式
     */
    open fun getStyle(): Int {
        return R.style.common_dialog
    }

    /**
     * 设置进入和退出动画！
     */
    open fun getEnterAndExitAnimation(): Int {
        // 用户自定义进入/隐藏动画
        return R.style.dialog_bottom_anim
    }

    fun show(fragmentManager: FragmentManager?) {
        try {
            // The isAdded check prevents adding the same instance twice. A null manager silently
            // does nothing.
            if (!isAdded) {
                fragmentManager?.beginTransaction()?.add(this, getAddTag())
                    ?.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun adjustSoftInput(): Boolean {
        return false
    }

    abstract fun getAddTag(): String

    open fun getCancelAble(): Boolean {
        return true
    }

}
