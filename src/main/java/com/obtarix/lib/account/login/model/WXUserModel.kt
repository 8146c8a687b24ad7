/*
 * Fetches the WeChat user profile for an OAuth token and reports it as a LoginInfo. doLogin does
 * all the work on a ThreadManager worker. It calls the sns/userinfo endpoint, parses the body into
 * WeChatInfo and copies the needed fields, with emoji stripped from the nickname. Success is
 * posted to the main thread through AppHandlerUtil. Every failure path calls onError with
 * OAUTH_ERROR and an empty message directly on the worker thread, so callers get results on
 * different threads depending on the outcome.
 */
package com.obtarix.lib.account.login.model

import com.obtarix.lib.account.bean.LoginInfo
import com.obtarix.lib.account.bean.Oauth2AccessToken
import com.obtarix.lib.account.bean.WeChatInfo
import com.obtarix.lib.account.login.third.callback.ThirdLoginCallBack
import com.obtarix.lib.account.login.third.manager.ThirdLoginManager
import com.obtarix.lib.account.login.third.manager.WeChatLoginManager
import com.obtarix.lib.account.login.utils.EmojiCharacterUtil
import com.obtarix.lib.common.ext.checkNull
import com.obtarix.lib.common.utils.AppHandlerUtil
import com.obtarix.lib.common.utils.GsonUtils
import com.obtarix.lib.manager.ThreadManager
import com.obtarix.lib.net.APIService
import com.obtarix.lib.net.ServiceGenerator

import java.util.HashMap

/**
 * 描述：微信登录facade
 */
class WXUserModel {

    fun doLogin(bean: Oauth2AccessToken, callback: ThirdLoginCallBack?) {
        // doLogin returns at once, and the callback fires later from this runnable.
        ThreadManager.execute(Runnable {
            val map = HashMap<String, String>()
            // The token and uid of the Oauth2AccessToken are sent as the access_token and openid
            // parameters that the userinfo endpoint expects.
            map["access_token"] = bean.token
            map["openid"] = bean.uid
            val service =
                ServiceGenerator.generatorStringNoEncryptService(APIService::class.java)
            try {
                // execute() blocks until the response arrives, which is why the request runs
                // inside the worker runnable and not on the caller's thread.
                val execute = service.getCommon(
                    "https://api.weixin.qq.com/sns/userinfo",
                    map
                ).execute()
                val body = execute.body()
                val isEmpty = body.checkNull()
                // A non-2xx response or an empty body is reported as an authorization error.
                if (!execute.isSuccessful || isEmpty) {
                    if (callback != null) {
                        // Runs on the worker thread, not the main thread, unlike onSuccess below.
                        callback.onError(WeChatLoginManager.PLATFORM_WECHAT, ThirdLoginManager.OAUTH_ERROR, "")
                    }
                } else {
                    val wxInfo = GsonUtils.jsonToObj(body, WeChatInfo::class.java)
                    // A body that does not parse into WeChatInfo is reported like a failed request.
                    if (wxInfo == null) {
                        callback?.onError(WeChatLoginManager.PLATFORM_WECHAT, ThirdLoginManager.OAUTH_ERROR, "")
                    } else {
                        val name = EmojiCharacterUtil.filterEmoji(wxInfo.nickname)
                        val url = wxInfo.headimgurl
                        val unionid = wxInfo.unionid
                        val sex = wxInfo.sex
                        // The original token bean travels with the profile so later login steps
                        // can reuse it.
                        val loginInfo = LoginInfo().apply {
                            platform = WeChatLoginManager.PLATFORM_WECHAT
                            oauthToken = bean
                            this.sex = sex
                            nickname = name
                            figureurl = url
                            this.unionid = unionid
                        }
                        if (callback != null) {
                            // Only the success result is switched to the main thread.
                            AppHandlerUtil.getMainHandler().post {
                                callback.onSuccess(loginInfo)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Request and parse exceptions are reported like a failed request.
                e.printStackTrace()
                callback?.onError(WeChatLoginManager.PLATFORM_WECHAT, ThirdLoginManager.OAUTH_ERROR, "")
            }
        })
    }

}
