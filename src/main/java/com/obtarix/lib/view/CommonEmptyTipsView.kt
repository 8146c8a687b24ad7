/*
 * Frame layout that inflates the empty-state layout, gives its retry text view a border drawable
 * that is 20 dp and 1 dp wide in its two size arguments, and forwards taps on it to
 * mRetryClickListener.
 */
package com.obtarix.lib.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.obtarix.lib.R
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.obtarix.lib.util.AppResourcesUtil

class CommonEmptyTipsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        inflate(context, R.layout.common_empty_view, this)
        findViewById<TextView>(R.id.tv_retry).apply {
            background =
                ShapeDrawableUtil.getBorderDrawable(
                    AppResourcesUtil.getColor(R.color.color_1E9DFF), DensityUtil.dp2px(20f),
                    DensityUtil.dp2px(1f)
                )
            setOnClickListener {
                mRetryClickListener?.invoke()
            }
        }
    }

    /**
     * The listener is read at tap time, so it can be assigned after construction; while it is
     * null, taps do nothing.
     */
    var mRetryClickListener: (() -> Unit)? = null
}
