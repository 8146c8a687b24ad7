package com.obtarix.lib.account.login.third.manager

import com.obtarix.lib.account.login.third.callback.ThirdLoginCallBack

/**
 * Stand-in for WeChat sign-in. Sign-in is a service that is not rebuilt here (no WeChat app or SDK
 * to authorize with), so every login answers "not signed in" as an authorization error.
 */
class WeChatLoginManager private constructor() {

    fun doLogin(callBack: ThirdLoginCallBack) {
        callBack.onError(PLATFORM_WECHAT, ThirdLoginManager.OAUTH_ERROR, NOT_SIGNED_IN)
    }

    companion object {
        const val PLATFORM_WECHAT = 2
        const val NOT_SIGNED_IN = "未登录：微信登录不可用"

        private val sInstance = WeChatLoginManager()

        @JvmStatic
        fun getInstance(): WeChatLoginManager = sInstance
    }
}
