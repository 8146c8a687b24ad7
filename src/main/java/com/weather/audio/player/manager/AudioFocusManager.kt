/*
 * Pauses and resumes the internal player around phone calls and audio focus changes, and requests
 * or releases music focus with this object as the focus listener. The AudioManager is fetched and
 * the call-state listener registered when the object is first used. Two flags record whether this
 * object did the pausing, so a call ending or focus coming back resumes only playback that this
 * object paused, not playback the user paused.
 */
package com.weather.audio.player.manager

import android.content.Context
import android.media.AudioManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.obtarix.lib.common.utils.AppUtils
import com.weather.audio.player.InternalMediaPlayer

/**
 * Describe:音频焦点管理以及电话接听暂停处理
 *
 */
object AudioFocusManager : AudioManager.OnAudioFocusChangeListener {
    //来电话时 标识是否是被暂停的
    private var mIsPausedByTelephony: Boolean = false
    private var mAudioManager: AudioManager
    //短暂丢失标识，是否是被暂停的
    private var mIsPausedByFocusLossTransient = false

    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            when (state) {  //系统监听api
                //通话空闲 电话结束时
                TelephonyManager.CALL_STATE_IDLE -> if (mIsPausedByTelephony) {//电话挂断恢复播放
                    if (CustomInternalPlayerManager.getStatus() == InternalMediaPlayer.MEDIA_PLAYER_STATUS_PAUSED) {//播放器暂停时，恢复播放
                        CustomInternalPlayerManager.resume()
                    }
                    mIsPausedByTelephony = false
                }
                // 来电话 发生时
                TelephonyManager.CALL_STATE_RINGING -> {
                    // Only a playing player is paused and marked; otherwise the flag is cleared so
                    // that hanging up will not start playback the user had stopped.
                    if (CustomInternalPlayerManager.getStatus() == InternalMediaPlayer.MEDIA_PLAYER_STATUS_STARTED) {//播放器开始播放，音频暂停
                        mIsPausedByTelephony = true
                        CustomInternalPlayerManager.pause()
                    } else {
                        mIsPausedByTelephony = false
                    }
                }
            }
            super.onCallStateChanged(state, incomingNumber)
        }
    }

    init {
        mAudioManager = AppUtils.getContext()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val telephonyManager =
            AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }


    fun abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(this)
    }

    /**
     * 支持音量键调整[AudioManager.STREAM_MUSIC]的音量
     */
    fun requestAudioFocus(): Boolean {
        val requestAudioFocus =
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        // Any result other than granted, such as a failed request, returns false.
        return requestAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * 多个App同时操控:
    1.App主动拉起AudioFocus向系统申请音乐类焦点。
    2.在用户希望播放音乐时App向系统申请音乐焦点。
    3.在用户播放音乐时App获取到了其他音频输出的焦点通知，可以主动降低音量。
    4.监听焦点丢失，收到通知后停止播放。
    5.按照媒体播放最佳实践，App不再使用音频输出后主动主动放弃音乐焦点。多个App同时播放也将不会出现叠加。
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // On a short loss only playing audio is paused, and the flag records that this object
            // paused it.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (CustomInternalPlayerManager.getStatus() == InternalMediaPlayer.MEDIA_PLAYER_STATUS_STARTED) {
                    mIsPausedByFocusLossTransient = true
                    CustomInternalPlayerManager.pause()
                } else {
                    mIsPausedByFocusLossTransient = false
                }
            }
            // A permanent loss pauses and clears the transient flag, so a later gain does not
            // resume playback.
            AudioManager.AUDIOFOCUS_LOSS -> {
                CustomInternalPlayerManager.pause()
                mIsPausedByFocusLossTransient = false
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                if (mIsPausedByFocusLossTransient) {
                    if (CustomInternalPlayerManager.getStatus() == InternalMediaPlayer.MEDIA_PLAYER_STATUS_PAUSED) {// 暂停状态下
                        CustomInternalPlayerManager.resume()
                    }
                    mIsPausedByFocusLossTransient = false
                }
                //不管有没有暂停过，都设为全音量
                CustomInternalPlayerManager.getMediaPlayer()?.setVolume(1.0f, 1.0f)
            }

            // Ducking halves the volume but keeps playing; if the player is null, nothing happens.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> CustomInternalPlayerManager.getMediaPlayer()?.setVolume(
                0.5f,
                0.5f
            )
        }
    }
}
