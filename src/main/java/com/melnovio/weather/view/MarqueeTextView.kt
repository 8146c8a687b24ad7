package com.melnovio.weather.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One line that scrolls when the text is wider than the view. It reports itself focused, so the
 * marquee runs without the view taking focus.
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    AppCompatTextView(context, attr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true
}
