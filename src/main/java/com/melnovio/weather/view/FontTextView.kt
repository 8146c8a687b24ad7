/*
 * Text view whose typeface is chosen by an integer XML attribute read once in the attribute
 * constructor: 1, the default when unset, keeps the stock typeface, 2 to 4 apply a FontHelper
 * font, and any other value changes nothing.
 */
package com.melnovio.weather.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.melnovio.weather.R
import com.melnovio.weather.utils.FontHelper

class FontTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        context.obtainStyledAttributes(attr, R.styleable.FontTextView).run {
            val type = getInteger(0, 1)
            // Recycling before the switch is fine because the value is already read.
            recycle()
            when(type) {
                1 -> {}
                2 -> FontHelper.setTypeface(this@FontTextView, FontHelper.WeatherFont.Regular)
                3 -> FontHelper.setTypeface(this@FontTextView, FontHelper.WeatherFont.Fonteditor)
                4 -> FontHelper.setTypeface(this@FontTextView, FontHelper.WeatherFont.Light)
            }
        }
    }
}
