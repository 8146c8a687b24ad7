/*
 * Exposes player state to the UI as LiveData and passes user commands on to CustomPlayerManager.
 * Creating the view model registers it with the manager, whose player callbacks then push the
 * state, track and progress into its fields. getCurrentState pulls a one-off snapshot for screens
 * that open while audio is already playing. onCleared unregisters it.
 */
package com.weather.audio.play.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weather.audio.play.bean.STATE_PAUSE
import com.weather.audio.play.bean.STATE_PLAYING
import com.weather.audio.player.CustomPlayerManager
import com.weather.audio.player.model.PlayModel
import com.ximalaya.ting.android.opensdk.model.track.Track

class AudioPlayViewModel : ViewModel() {

    val mCurrentPlayModel: MutableLiveData<PlayModel> = MutableLiveData()

    val mPlayStateChange: MutableLiveData<Int> = MutableLiveData()

    /**
     * Pair of the current position and the duration, both as Int in the player's own units.
     */
    val mPlayAudioPlayProgressChange: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    val mCurrentPlayAudioData: MutableLiveData<Track> = MutableLiveData()

    init {
        CustomPlayerManager.registerCallback(this)
    }

    /**
     * Without this, the singleton manager's list would keep the cleared view model alive and keep
     * posting to it.
     */
    override fun onCleared() {
        CustomPlayerManager.unregisterCallback(this)
        super.onCleared()
    }

    fun updatePlayModel(playModel: PlayModel) {
        CustomPlayerManager.playModel = playModel;
        mCurrentPlayModel.value = playModel
    }

    fun getCurrentState() {
        // With no current track nothing is published, so observers keep their previous values.
        val currentPlayBean = CustomPlayerManager.currentPlayBean ?: return
        mCurrentPlayAudioData.value = currentPlayBean
        mCurrentPlayModel.value = CustomPlayerManager.playModel
        mPlayStateChange.value = if (CustomPlayerManager.isPlaying) {
            STATE_PLAYING
        } else {
            STATE_PAUSE
        }
        mPlayAudioPlayProgressChange.value =
            CustomPlayerManager.currentP to currentPlayBean.duration.toInt()
    }

    /**
     * Chooses based on the live isPlaying flag; the new state arrives later through the manager's
     * callbacks and is not set here.
     */
    fun pauseOrPlay() {
        if (CustomPlayerManager.isPlaying) {
            CustomPlayerManager.pause()
        } else {
            CustomPlayerManager.resume()
        }
    }

    fun playList(list: List<Track>, index: Int) {
        CustomPlayerManager.playList(list, index)
    }

    fun playByIndex(index: Int) {
        CustomPlayerManager.playByIndex(index)
    }

    fun next() {
        CustomPlayerManager.next()
    }

    fun pre() {
        CustomPlayerManager.prev()
    }

    fun seekTo(to: Int) {
        CustomPlayerManager.seekTo(to)
    }
}
