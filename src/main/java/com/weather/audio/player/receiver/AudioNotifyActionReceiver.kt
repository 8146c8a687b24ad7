/*
 * Handles clicks from the player notification by mapping each action string to a call on
 * CustomInternalPlayerManager. The play/pause branch also reports the new state to
 * PlayerNotifyManager so the button icon flips. The previous and next branches only call the
 * player manager.
 */
package com.weather.audio.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.weather.audio.player.InternalMediaPlayer
import com.weather.audio.player.manager.CustomInternalPlayerManager
import com.weather.audio.player.manager.PlayerNotifyManager

class AudioNotifyActionReceiver : BroadcastReceiver() {

    /**
     * These strings must match both the IntentFilter in
     * PlayerNotifyManager.registerListenNotifyReceiver and the PendingIntents built there, since
     * clicks arrive as bare actions.
     */
    companion object{
        /**
         * 上一首广播
         */
        const val ACTION_NOTIFICATION_PREVIOUS_CLICK: String = "action_notification_previous_click"

        /**
         * 播放/暂停广播
         */
        const val ACTION_NOTIFICATION_START_CLICK: String = "action_notification_start_click"

        /**
         * 播放下一首广播
         */
        const val ACTION_NOTIFICATION_NEXT_CLICK: String = "action_notification_next_click"

        const val KEY_TO_AUDIO_DETAIL: String = "key_to_audio_detail"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        //点击Notify按钮事件：
        if (intent == null) return

        when(intent.action){
            ACTION_NOTIFICATION_PREVIOUS_CLICK -> {//上一曲（按钮）
                CustomInternalPlayerManager.previous()
            }

            KEY_TO_AUDIO_DETAIL -> {//跳转到详情（按钮）

            }

            ACTION_NOTIFICATION_START_CLICK -> {//播放 / 暂停（按钮）
                // 状态 3：播放中，状态 4：已暂停
                if (CustomInternalPlayerManager.getStatus() == InternalMediaPlayer.MEDIA_PLAYER_STATUS_STARTED) {
                    CustomInternalPlayerManager.pause()
                    PlayerNotifyManager.setIsPlaying(false)
                } else if (CustomInternalPlayerManager.getStatus() == InternalMediaPlayer.MEDIA_PLAYER_STATUS_PAUSED) {
                    CustomInternalPlayerManager.resume()
                    PlayerNotifyManager.setIsPlaying(true)
                }
            }

            ACTION_NOTIFICATION_NEXT_CLICK -> {//下一首（按钮）
                CustomInternalPlayerManager.next()
            }
        }

    }
}
