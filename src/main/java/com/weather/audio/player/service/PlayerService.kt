/*
 * Runs audio playback as a foreground service that shows a listening notification. The companion
 * starts it with startForegroundService on Android O and later, where the service must then call
 * startForeground, and with startService on older versions. onCreate registers the notification
 * receiver and onDestroy unregisters it, so the receiver is registered only while the service
 * exists.
 */
package com.weather.audio.player.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import com.obtarix.lib.common.utils.AppUtils
import com.weather.audio.player.manager.PlayerNotifyManager

class PlayerService : Service() {
    companion object {
        fun startService() {
            val intent = Intent(AppUtils.getContext(), PlayerService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppUtils.getContext().startForegroundService(intent)
            } else {
                AppUtils.getContext().startService(intent)
            }
        }

        fun stopService() {
            val intent = Intent(AppUtils.getContext(), PlayerService::class.java)
            AppUtils.getContext().stopService(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        PlayerNotifyManager.registerListenNotifyReceiver()
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = PlayerNotifyManager.buildNotification()
        // startForeground runs on every start command. When buildNotification returns null, an
        // empty builder notification is posted under the same id instead.
        startForeground(PlayerNotifyManager.LISTENING_NOTIFY_ID, notification ?: Notification.Builder(this).build())
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        PlayerNotifyManager.unregisterListenNotifyReceiver()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
