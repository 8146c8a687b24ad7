/*
 * Applies the font files bundled in the app's assets fonts folder to a TextView or a Paint. Each
 * call reads a fresh Typeface from the assets. Null targets are ignored, and load errors are
 * printed and leave the current typeface unchanged.
 */
package com.melnovio.weather.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import com.obtarix.lib.common.utils.AppUtils
import kotlin.jvm.JvmStatic

class FontHelper {

    /**
     * fontName is the file name under assets/fonts, e.g. Light resolves to fonts/Roboto-Light.ttf.
     */
    enum class WeatherFont(val fontName: String) {
        Light("Roboto-Light.ttf"),
        Regular("Roboto-Regular.ttf"),
        Fonteditor("fonteditor.ttf")
    }

    companion object {

        @JvmStatic
        fun setTypeface(textView: TextView?, font: WeatherFont) {
            if (textView != null) {
                try {
                    val tpFace =
                        Typeface.createFromAsset(AppUtils.getApplication().assets, "fonts/${font.fontName}")
                    textView.typeface = tpFace
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Same as the TextView overload, for a Paint used in custom drawing.
         */
        @JvmStatic
        fun setTypeface(textPaint: Paint?, font: WeatherFont) {
            if (textPaint != null) {
                try {
                    val tpFace =
                        Typeface.createFromAsset(AppUtils.getApplication().assets, "fonts/${font.fontName}")
                    textPaint.typeface = tpFace
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
