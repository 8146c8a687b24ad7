/*
 * Sets up the app's libraries at startup and re-runs the privacy-gated part when a later
 * notification asks for it. initSdk opens the local database first, then runs the privacy-gated
 * setup, then sets up the router. Because this is an object that observes NotifyManager, its init
 * block registers it the first time the object is used. From then on, a NotifyMsgBean with code 9
 * makes it run initPrivacySdk again with the stored application. The database listener fills in
 * city rows when the database is created and when it is upgraded to version 2.
 */
package com.weather.obtarix.welcome

import android.ad.library.CashLogicBridge
import android.ad.library.ICustomParams
import android.app.Application
import android.content.Context

import com.obtarix.lib.bean.NotifyMsgBean
import com.obtarix.lib.common.utils.AppParamUtil
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.manager.NotifyManager
import com.obtarix.lib.router.ARouterHelper
import com.melnovio.weather.city.WeatherDbUtils
import com.weather.audio.manager.XMAudioManager
import com.weather.obtarix.ad.ClientCustomParams

import java.util.Observable
import java.util.Observer

import org.litepal.LitePal
import org.litepal.tablemanager.callback.DatabaseListener

object ApplicationProxy : Observer {

    init {
        //注册一个观察者（通知管理类,内部是用观察者模式实现通知）
        NotifyManager.getNotifyManager().addObserver(this)
    }

    /**
     * 初始化SDK
     */
    fun initSdk(application: Application) {
        initLitePal(application)
        initPrivacySdk(application)
        ARouterHelper.init(application)
    }

    /**
     *  初始化一些涉及隐私的sdk
     */
    private fun initPrivacySdk(context: Context) {
        // The audio manager starts only after privacy consent; without consent it waits for a
        // later code 9 notification.
        if (AppParamUtil.isAgreePrivacy()) {
            XMAudioManager.init(context)
        }



        // A new ClientCustomParams is passed only while the bridge holds no client params, so a
        // repeat run triggered from update passes null.
        val customParams: ICustomParams? = if (CashLogicBridge.getClientParams() == null)
            ClientCustomParams()
        else
            null
        CashLogicBridge.init(AppUtils.getApplication(), customParams)

    }

    private fun initLitePal(application: Application) {
        LitePal.initialize(application)
        LitePal.registerDatabaseListener(object : DatabaseListener {
            override fun onCreate() {
                WeatherDbUtils.insertCityToDb()
            }

            override fun onUpgrade(oldVersion: Int, newVersion: Int) {
                // Only an upgrade whose target is version 2 refills the cities: 1→2 inserts them,
                // 2→3 does not.
                if (newVersion == 2) {
                    WeatherDbUtils.insertCityToDb()
                }
            }
        });
        // Opening the database here makes the create or upgrade callbacks fire during startup
        // rather than at the first query.
        LitePal.getDatabase()
    }

    override fun update(o: Observable?, arg: Any?) {
        if (arg !is NotifyMsgBean) {
            return
        }
        // Code 9 re-runs the privacy-gated setup, using the application stored in AppUtils.
        if (arg.code == 9) {
            initPrivacySdk(AppUtils.getApplication())
        }
    }

}
