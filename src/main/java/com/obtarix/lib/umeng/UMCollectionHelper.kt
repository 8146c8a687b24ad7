/*
 * Sets up Umeng analytics and reports page visits. init pre-initialises the SDK with the app key
 * and the value from getAppQid, turns logging off, runs full initialisation only after privacy
 * consent, and sets page collection to automatic. The two fragment methods report page start and
 * end, so they should be called in pairs with the same name.
 */
package com.obtarix.lib.umeng

import android.app.Application
import com.obtarix.lib.common.utils.AppHandlerUtil
import com.obtarix.lib.common.utils.AppParamUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object UMCollectionHelper {
    private const val appKey = "YOUR_UMENG_APP_KEY"
    fun init(context: Application) {
        val qId = AppParamUtil.getAppQid()
        UMConfigure.preInit(context, appKey, qId);
        UMConfigure.setLogEnabled(false)
        // Full initialisation runs on a background thread and only when consent is recorded;
        // otherwise only preInit has run at this point.
        if (AppParamUtil.isAgreePrivacy()) {
            AppHandlerUtil.runInBackgroundThread {
                UMConfigure.init(
                    context,
                    appKey,
                    qId,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    ""
                )
            }
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 统计页面进入
     */
    fun fragmentOnResume(fragmentName: String) {
        MobclickAgent.onPageStart(fragmentName)
    }

    /**
     * 统计页面退出
     */
    fun fragmentOnPause(fragmentName: String) {
        MobclickAgent.onPageEnd(fragmentName)
    }
}
