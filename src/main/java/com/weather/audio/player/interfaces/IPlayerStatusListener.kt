/*
 * Callbacks a player uses to report its state; onSoundSwitch has two overloads, one for the app's
 * AudioBean and one for the SDK's PlayableModel.
 */
package com.weather.audio.player.interfaces

import com.weather.audio.bean.AudioBean
import com.ximalaya.ting.android.opensdk.model.PlayableModel

/**
 *
 * Describe：音频播放状态监听
 */
interface IPlayerStatusListener {

    fun onPlayStart()

    fun onPlayPause()

    fun onPlayStop()

    fun onSoundSwitch(lastModel: AudioBean?, curModel: AudioBean?)

    fun onError()

    fun onPlayProgress(currPos: Int, duration: Int)

    fun onSoundSwitch(lastModel: PlayableModel?, curModel: PlayableModel?)
}
