/*
 * Reports a sign-in outcome: an error with platform, code and text, or the sign-in info.
 */
package com.obtarix.lib.account.login.third.callback

import com.obtarix.lib.account.bean.LoginInfo

interface ThirdLoginCallBack {
    fun onError(platForm: Int, code: Int, errormsg: String)

    fun onSuccess(thirdInfo: LoginInfo)
}
