package com.obtarix.lib.account.bean

/**
 * WeChat's user info answer (sns/userinfo), the fields the app reads.
 */
class WeChatInfo {
    var nickname: String? = null
    var headimgurl: String? = null
    var unionid: String? = null
    var sex: Int = 0
}
