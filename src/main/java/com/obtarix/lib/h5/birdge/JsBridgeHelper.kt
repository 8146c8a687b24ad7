/*
 * Connects page script to native objects through one interface added to the web view under the
 * name "jsToNative". Script calls postMessage with a JSON string, and its "method" field names a
 * method on an object stored by addJavaObject. That method is found by reflection, checked for
 * @JavascriptInterface and run on the main thread. It gets a JsCallback that sends script back
 * through evaluateJavascript. Objects are looked up on each message, so they must be added before
 * script calls them.
 */
package com.obtarix.lib.h5.birdge

import android.os.Build
import android.os.Looper
import android.webkit.JavascriptInterface
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.common.ext.safeToJson
import com.obtarix.lib.common.utils.AppHandlerUtil
import com.obtarix.lib.h5.CommonWebView
import com.obtarix.lib.h5.JsCallback
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * js 和 native 互通的工具类
 */

class JsBridgeHelper(private val webView: CommonWebView, activity: BaseActivity) {

    private val mJsInterfaces: HashMap<String, Any> = HashMap()
    private val bridgeName = "jsToNative"

    init {
        webView.addJavascriptInterface(JavaScriptInterface(), bridgeName)
    }

    private inner class JavaScriptInterface {

        @JavascriptInterface
        fun postMessage(params: String?) {
            val jsonObject = params.safeToJson()
            // The lookup uses this fixed alias, so only an object added with the same alias, which
            // is addJavaObject's default, can be reached.
            val alias = ""
            //1、通过alias对应的Java对象；2、通过解析jsonObject获取方法名
            val classObj = mJsInterfaces[alias] ?: return
            // optString gives an empty string when "method" is absent, and this is turned into
            // null so the message is dropped.
            val methodName = jsonObject.optString("method").run {
                if (this.isNotEmpty()) this else null
            } ?: return

            // getMethod finds only a public method that takes exactly (JSONObject, JsCallback) and
            // throws when none matches; this is caught as null, so the message is ignored.
            val method: Method? = try {
                classObj.javaClass.getMethod(
                    methodName,
                    JSONObject::class.java,
                    JsCallback::class.java
                )
            } catch (e: Exception) {
                null
            }

            //执行方法
            method?.run {
                // Methods with the right signature but without @JavascriptInterface are not
                // invoked.
                if (getAnnotation(JavascriptInterface::class.java) != null) {
                    this.isAccessible = true
                    // WebView calls JavaScript interface methods on a background thread, so the
                    // call is posted to the main handler.
                    AppHandlerUtil.getMainHandler().post {
                        this.invoke(classObj, jsonObject, object : JsCallback {
                            override fun loadJs(js: String) {
                                this@JsBridgeHelper.evaluateJavascript(js)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 添加java对象，供js调用
     *
     * @param any   java 组册的对象
     * @param alias 别名
     */
    fun addJavaObject(any: Any, alias: String = "") {
        mJsInterfaces[alias] = any
    }

    fun evaluateJavascript(script: String) {
        runOnMainThread(Runnable { _evaluateJavascript(script) })
    }

    private fun runOnMainThread(runnable: Runnable) {
        // WebView must be used on the main thread, so the script runs at once when already there
        // and is posted otherwise.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            AppHandlerUtil.getMainHandler()
                .post(runnable)
        }
    }

    private fun _evaluateJavascript(script: String) {
        // evaluateJavascript exists only from KITKAT, so older versions fall back to loadUrl; the
        // result callback is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script) { }
        } else {
            webView.loadUrl(script)
        }
    }
}
