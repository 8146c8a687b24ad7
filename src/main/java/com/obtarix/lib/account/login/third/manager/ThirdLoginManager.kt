/*
 * Singleton that starts a third-party login and relays its outcome. doThirdLogin stores the
 * caller's callback and activity in shared fields, wraps the callback in OtherThirdLoginCallBack
 * and starts WeChatLoginManager only for the WeChat platform. The wrapper strips emoji from the
 * nickname and rejects a profile without a unionid. It then passes the profile to ThirdLogInModel
 * for the server login. Because the state lives in the singleton, a second doThirdLogin replaces
 * the first caller's callback. release() drops it, so later results go nowhere.
 */
package com.obtarix.lib.account.login.third.manager

import android.app.Activity
import android.content.Context

import com.obtarix.lib.account.bean.LoginInfo
import com.obtarix.lib.account.login.model.ThirdLogInModel
import com.obtarix.lib.account.login.third.callback.ThirdLoginCallBack
import com.obtarix.lib.account.login.utils.EmojiCharacterUtil
import com.obtarix.lib.common.utils.AppUtils

/**
 * 描述：三方平台登录管理类
 */
object ThirdLoginManager {

    /**
     * 授权登录标志
     */
    const val LOGIN_ERROR = -1

    /**
     * Reported by WXUserModel for failed profile requests and by the wrapper when unionid is
     * missing.
     */
    const val OAUTH_ERROR = -2

    const val OAUTH_CANCEL_ERROR = -3

    const val LOGIN_CANCEL = -4

    /**
     * Read at the moment each result arrives, not when the login starts.
     */
    private var mThirdLoginCallBack: ThirdLoginCallBack? = null
    private var mActivity: Activity? = null

    private class OtherThirdLoginCallBack : ThirdLoginCallBack {
        override fun onError(platForm: Int, code: Int, errormsg: String) {
            // After release() there is no caller left to tell.
            mThirdLoginCallBack?.onError(platForm, code, errormsg)
        }

        override fun onSuccess(thirdInfo: LoginInfo) {
            thirdInfo.nickname = EmojiCharacterUtil.filterEmoji(thirdInfo.nickname)
            // 验证登录信息，服务器验证
            if (thirdInfo.unionid == null) {
                mThirdLoginCallBack?.onError(thirdInfo.platform, OAUTH_ERROR, "")
                return
            }
            // 获取上下文
            val context: Context = AppUtils.getContext()
            // Hands over whatever callback is stored now, which is null if release() has already
            // run.
            ThirdLogInModel(context).login(thirdInfo, mThirdLoginCallBack)
        }
    }

    /**
     * 三方登录
     *
     * @param platform     平台 （微信：2）
     */
    fun doThirdLogin(context: Activity?, platform: Int, thirdLoginCallBack: ThirdLoginCallBack?) {
        mThirdLoginCallBack = thirdLoginCallBack
        mActivity = context
        val back = OtherThirdLoginCallBack()
        // For any other platform nothing starts, and the callback is never called.
        if (platform == WeChatLoginManager.PLATFORM_WECHAT) {
            WeChatLoginManager.getInstance().doLogin(back)
        }
    }

    fun release() {
        mThirdLoginCallBack = null
    }
}
