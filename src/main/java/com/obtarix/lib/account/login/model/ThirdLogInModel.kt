/*
 * Sends a LoginInfo as form parameters to the third-login URL and reports the outcome to the
 * callback. On success the callback gets back the same info object. A rejected answer and a
 * network failure both report LOGIN_ERROR with the info's platform. When the callback is null, the
 * result is dropped.
 */
package com.obtarix.lib.account.login.model

import android.content.Context
import com.obtarix.lib.account.bean.LoginInfo
import com.obtarix.lib.account.login.third.callback.ThirdLoginCallBack
import com.obtarix.lib.account.login.third.manager.ThirdLoginManager
import com.obtarix.lib.common.ext.netWorkOk
import com.obtarix.lib.net.HttpRequestManager
import com.obtarix.lib.net.RequestCallback
import com.obtarix.lib.net.UrlConstants

/**
 * Checks a third-party sign-in with the app's user server; code "0" accepts it.
 */
class ThirdLogInModel(context: Context) {

    fun login(info: LoginInfo, callback: ThirdLoginCallBack?) {
        // Null fields become empty strings, so every request carries all seven keys; openid and
        // access_token are also empty when oauthToken itself is null.
        val params = hashMapOf(
            "platform" to info.platform.toString(),
            "unionid" to (info.unionid ?: ""),
            "openid" to (info.oauthToken?.uid ?: ""),
            "access_token" to (info.oauthToken?.token ?: ""),
            "nickname" to (info.nickname ?: ""),
            "figureurl" to (info.figureurl ?: ""),
            "sex" to info.sex.toString()
        )
        HttpRequestManager.postRequest(UrlConstants.THIRD_LOGIN, params, object : RequestCallback {
            override fun onSuccess(result: String?) {
                val (ok, json) = result.netWorkOk()
                if (ok) {
                    callback?.onSuccess(info)
                } else {
                    // On rejection the server's msg field becomes the error text; it is empty when
                    // the JSON is null or has no msg.
                    callback?.onError(info.platform, ThirdLoginManager.LOGIN_ERROR, json?.optString("msg") ?: "")
                }
            }

            override fun onFailure(error: String?) {
                // A null transport error is sent on as an empty message.
                callback?.onError(info.platform, ThirdLoginManager.LOGIN_ERROR, error ?: "")
            }
        })
    }
}
