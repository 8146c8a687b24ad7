/*
 * Lets page script close the given activity; finishActivity has the (JSONObject, JsCallback)
 * signature and annotation that JsBridgeHelper's reflection looks for.
 */
package com.obtarix.lib.h5.birdge

import android.webkit.JavascriptInterface
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.h5.JsCallback
import org.json.JSONObject

/**
 * Finish Activity 方法的实现类
 */

class JsApi(private val activity: BaseActivity) {
    @JavascriptInterface
    fun finishActivity(jsonObject: JSONObject, callback: JsCallback) {
        activity.finish()
    }
}
