package com.obtarix.lib.h5

/**
 * 调用Js方法的接口
 */

interface JsCallback {
    /**
     * 执行Js
     *
     * @param js js字符串
     */
    fun loadJs(js: String)
}
