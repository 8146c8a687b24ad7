/*
 * Builds each endpoint URL by appending a fixed path to a ConfigHostInit host, grouped by service:
 * login and feedback, records, sign-in, task rewards, home timer rewards, remote config and
 * updates, and H5 pages. The non-const values are all computed together when the companion is
 * first initialized, which forces the lazy hosts they use, so the test or production choice is
 * fixed at that point.
 */
package com.obtarix.lib.net

class UrlConstants {

    companion object {

        val THIRD_LOGIN = ConfigHostInit.mUserHost +"/login/main_login/loginwithotheraccount"

        val AUTO_LOGIN = ConfigHostInit.mUserHost +"/login/main_login/loginwithtoken"

        val FEEDBACK = ConfigHostInit.mUserHost +"/feedback/add"

        val EXTRA_RECORD = ConfigHostInit.mRecordHost +"/record_data/index/index"


        //签到
        val sign_getMulti = ConfigHostInit.mSignHost +"/index/getMulti"


        val sign_getSignDouble = ConfigHostInit.mSignHost +"/Sign_in/getSignDouble"

        //领奖
        /**
         * 调用地址
         */
        val task_getTaskReward = ConfigHostInit.mTaskHost +"/reward/getTaskReward"

        /**
         * 调用地址
         */
        val task_getTaskRewardother = ConfigHostInit.mTaskHost +"/reward/get_other_bonus"



        val task_notify = ConfigHostInit.mTaskHost +"/task/task_notify"


        /**
         * 首页领奖配置
         */
        val home_reward_config = ConfigHostInit.mTimerHost +"/index/reward/get_reward_config"


        /**
         * 首页领奖
         */
        val home_reward_get = ConfigHostInit.mTimerHost +"/index/reward/get_reward"


        /**
         * 奖励翻倍
         */
        val home_reward_double = ConfigHostInit.mTimerHost +"/index/reward/double_reward"



        /**
         * 云控接口
         */
        val CLOUD_CONFIG = ConfigHostInit.mTConfigHost +"/Get_config/Get_config"

        val APP_UPDATE = ConfigHostInit.mTConfigHost +"/androidupdate/android"


        /**
         * H5链接
         */
        val WEB_TASK_URL = ConfigHostInit.mH5Host + "/#/task"
        /**
         * H5 links add a hash route, so the part after # is read by the web page and not sent to
         * the server.
         */
        val WEB_WALLET_URL = ConfigHostInit.mH5Host + "/#/wallet"
        val WEB_INVITE_URL = ConfigHostInit.mH5Host + "/#/invite"
        val WEB_ABOUT_URL = ConfigHostInit.mH5Host + "/#/about"
        val WEB_PERSON_URL = ConfigHostInit.mH5Host + "/#/person"
        val WEB_WITHDRAW_URL = ConfigHostInit.mH5Host + "/#/withdraw"

        /**
         * These const URLs are complete literals that ignore the test-server flag, and reading
         * them does not initialize the companion or any host.
         */
        const val WX_ACCESSTOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"

        const val WX_USER_URL = "https://api.weixin.qq.com/sns/userinfo"

        const val home_hotspot = ("http://top.baidu.com/mobile_v2/buzz/hotspot")
    }




}
