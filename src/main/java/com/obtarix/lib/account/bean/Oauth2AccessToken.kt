package com.obtarix.lib.account.bean

/**
 * A third-party sign-in grant: the access token and the user's id on that platform (WeChat openid).
 */
class Oauth2AccessToken(var token: String = "", var uid: String = "")
