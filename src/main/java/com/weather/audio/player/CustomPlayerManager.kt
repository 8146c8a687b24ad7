/*
 * Singleton facade over PlayerManager that the UI drives and that also relays PlayerManager's
 * status callbacks to every registered AudioPlayViewModel. Commands and getters pass straight
 * through to PlayerManager. The callbacks turn each event into a LiveData update on each view
 * model. It also owns the sleep timer: assigning a positive minute count to mPlayStopTime starts a
 * coroutine on applicationScope that pauses playback when the time is up.
 */
package com.weather.audio.player

import com.obtarix.lib.common.ext.applicationScope
import com.weather.audio.bean.AudioBean
import com.weather.audio.manager.PlayerManager
import com.weather.audio.play.bean.STATE_PAUSE
import com.weather.audio.play.bean.STATE_PLAYING
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.weather.audio.player.history.PlayHistoryManager
import com.weather.audio.player.interfaces.IPlayerStatusListener
import com.weather.audio.player.manager.CustomInternalPlayerManager
import com.weather.audio.player.model.PlayModel
import com.ximalaya.ting.android.opensdk.model.PlayableModel
import com.ximalaya.ting.android.opensdk.model.track.Track
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CustomPlayerManager : IPlayerStatusListener {

    fun playList(audioList: List<Track>, startIndex: Int) {
        PlayerManager.playList(audioList, startIndex)
    }

    fun playByIndex(index: Int) {
        PlayerManager.play(index)
    }

    /**
     * Runs on first access of the object, so PlayerManager starts reporting only after something
     * has touched CustomPlayerManager.
     */
    init {
        // 注册状态回调
        PlayerManager.registerCallback(this)
    }

    var playModel: PlayModel
        get() = PlayerManager.getPlayModel()
        set(value) {
            PlayerManager.setPlayModel(value)
        }

    val currentPlayBean
        get() = PlayerManager.getCurrentPlayAudio()

    val isPlaying
        get() = PlayerManager.isPlaying()

    val currentP
        get() = PlayerManager.getCurrentPosition()

    fun resume() {
        PlayerManager.resume()
    }

    fun pause() {
        PlayerManager.pause()
    }

    fun next() {
        PlayerManager.next()
    }

    fun prev() {
        PlayerManager.prev()
    }

    fun seekTo(to: Int) {
        PlayerManager.seekTo(to)
    }


    val playList
        get() = PlayerManager.getPlayList()

    /**
     * Read from CustomInternalPlayerManager's queue rather than from PlayerManager.
     */
    val playIndex
        get() = CustomInternalPlayerManager.getQueueIndex()

    /**
     * A plain list: registering the same view model twice adds it twice, and each unregister
     * removes only one entry.
     */
    private val mPlayStateObserve: MutableList<AudioPlayViewModel> = ArrayList()

    fun registerCallback(callback: AudioPlayViewModel) {
        mPlayStateObserve.add(callback)
    }

    fun unregisterCallback(callback: AudioPlayViewModel) {
        mPlayStateObserve.remove(callback)
    }

    /**
     * Minutes until playback pauses. A positive value cancels any running countdown and starts a
     * new one; for example, 15 waits 15*60*1000 = 900000 ms. Only a countdown that runs to the end
     * resets this to 0. A cancelled one leaves the newly assigned value in place.
     */
    var mPlayStopTime: Int = 0
        set(value) {
            if (value > 0) {
                if (mCountJob?.isActive == true) {
                    mCountJob!!.cancel()
                }

                // value is in minutes
                mCountJob = applicationScope.launch {
                    delay((value * 60 * 1000).toLong())
                    pause()
                }

                mCountJob!!.invokeOnCompletion { cause ->
                    if (cause == null) mPlayStopTime = 0
                }
            }
            field = value
        }

    private var mCountJob: Job? = null

    /**
     * 播放开始
     */
    override fun onPlayStart() {
        mPlayStateObserve.forEach {
            it.mPlayStateChange.postValue(STATE_PLAYING)
        }
    }

    /**
     * 播放暂停
     */
    override fun onPlayPause() {
        mPlayStateObserve.forEach {
            it.mPlayStateChange.postValue(STATE_PAUSE)
        }
    }

    /**
     * 播放停止
     */
    override fun onPlayStop() {
        // Stop is shown to the UI as STATE_PAUSE, because the state codes cover only playing and
        // paused.
        mPlayStateObserve.forEach {
            it.mPlayStateChange.postValue(STATE_PAUSE)
        }
    }

    /**
     * 播放错误
     */
    override fun onError() {
        // Errors are likewise shown as paused.
        mPlayStateObserve.forEach {
            it.mPlayStateChange.postValue(STATE_PAUSE)
        }
    }

    /**
     * 切换播放声音
     * @param lastModel 上一个声音
     * @param curModel 当前声音
     */
    override fun onSoundSwitch(lastModel: PlayableModel?, curModel: PlayableModel?) {
        (curModel as? Track)?.let { PlayHistoryManager.saveHistory(it) }
        // Non-Track models are posted as null, so observers must handle a null track; history is
        // saved only for Tracks.
        mPlayStateObserve.forEach {
            it.mCurrentPlayAudioData.postValue(curModel as? Track)
        }
    }

    override fun onPlayProgress(currPos: Int, duration: Int) {
        mPlayStateObserve.forEach {
            // This assigns value directly instead of posting, so this callback must arrive on the
            // main thread.
            it.mPlayAudioPlayProgressChange.value = (currPos to duration)
        }
    }

    /**
     * Switches reported as AudioBean do nothing; only the PlayableModel overload updates history
     * and view models.
     */
    override fun onSoundSwitch(lastModel: AudioBean?, curModel: AudioBean?) {
    }
}
