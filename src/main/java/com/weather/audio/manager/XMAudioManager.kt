/*
 * Sets up the SDK's request layer in the main process only. It then starts the player in every
 * process through PlayerManager.initPlayer, which runs its own process checks. Request settings
 * are applied before CommonRequest.init, and the default page size is set after it.
 */
package com.weather.audio.manager

import android.content.Context
import com.obtarix.lib.common.utils.AppParamUtil
import com.obtarix.lib.common.utils.StringUtils
import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest
import com.ximalaya.ting.android.opensdk.datatrasfer.DeviceInfoProviderDefault
import com.ximalaya.ting.android.opensdk.util.BaseUtil
import com.ximalaya.ting.android.player.XMediaPlayerConstants

object XMAudioManager {

    fun init(context:Context){
        val app = context
        //只在主进程初始化,确保只在主进程做资源的初始化
        if (BaseUtil.isMainProcess(context)) {
            ConstantsOpenSdk.isDebug = true // 是否watch LogCat中的log, 查看调试信息
            XMediaPlayerConstants.isDebug = true // 是否watch LogCat中的log, 查看调试信息

            val instanse = CommonRequest.getInstanse()
            instanse.setAppkey("YOUR_XIMALAYA_APP_KEY")
            // The pack id is the package name of the context that was passed in.
            instanse.setPackid(app.packageName) // 例如 com.ximalaya.waitviewtest
            instanse.setUseHttps(true)

            instanse.init(app, "YOUR_XIMALAYA_APP_SECRET", object: DeviceInfoProviderDefault(app){
                // 依次取 OAID、AndroidId、设备唯一标识
                override fun oaid(): String {
                    // Tries the OAID, then the Android ID, then the device id, moving on whenever
                    // StringUtils.isEmpty reports the value empty. The last value is returned even
                    // if it is empty too.
                    var result = AppParamUtil.getOAID()
                    if (StringUtils.isEmpty(result)){
                        result = AppParamUtil.getAndroidId()
                        if (StringUtils.isEmpty(result)){
                            result = AppParamUtil.getDeviceOnlyId()
                        }
                    }
                    return result
                }
            })

            CommonRequest.getInstanse().setDefaultPagesize(50)
        }

        //初始化播放器
        PlayerManager.initPlayer()
    }
}
