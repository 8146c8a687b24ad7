package com.obtarix.lib.account.bean

/**
 * What a third-party sign-in yields, handed to the server check (platform 2 = WeChat).
 */
class LoginInfo {
    var platform: Int = 0
    var oauthToken: Oauth2AccessToken? = null
    var sex: Int = 0
    var nickname: String? = null
    var figureurl: String? = null
    var unionid: String? = null
}
