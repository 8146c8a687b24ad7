/*
 * Singleton whose share method has an empty body and whose client check returns false; it also
 * holds a private bitmap and a fixed share text.
 */
package com.obtarix.lib.thirdplatform

import android.app.Activity
import android.graphics.Bitmap

object WXLoginEngineer {

    fun shareWx(
        mActivity: Activity,
        isTimeLine: Boolean,
        url: String,
        title: String
    ) {
    }


    /**
     * 是否安装微信
     */
    fun isClientValid(): Boolean {
        return false
    }

    private var shareBitmap: Bitmap? = null
    private val shareContent: String = "都在用的浏览器，大额红包100%中奖"

}
