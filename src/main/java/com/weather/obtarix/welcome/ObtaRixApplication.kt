/*
 * Application entry point: it installs multidex and attaches MiitHelper to the base context, then
 * in onCreate stores itself, records the version, sets up MiitHelper and hands the remaining setup
 * to ApplicationProxy.
 */
package com.weather.obtarix.welcome

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.obtarix.lib.common.utils.AppInfoUtil
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.util.MiitHelper
import com.weather.obtarix.BuildConfig

class ObtaRixApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        // A failure here is only printed, so startup carries on.
        try {
            MiitHelper.getInstance().attach(base)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This must come before ApplicationProxy.initSdk, because initPrivacySdk reads the
        // application back through AppUtils.getApplication.
        AppUtils.setApplication(this)

        AppInfoUtil.setAppVer(BuildConfig.VERSION_NAME, BuildConfig.VERSION_INT)
        AppInfoUtil.isTestServer = false

        // 获取MiitSDK信息之前调用
        MiitHelper.getInstance().init(this)

        //初始化SDK入口
        ApplicationProxy.initSdk(this)
    }

}
