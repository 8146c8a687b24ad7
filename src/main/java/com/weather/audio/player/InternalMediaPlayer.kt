/*
 * Extends MediaPlayer to keep its own record of the player's lifecycle state, which MediaPlayer
 * does not expose. Each override sets state only after the super call returns, so if that call
 * throws, state keeps its previous value.
 */
package com.weather.audio.player

import android.media.MediaPlayer

class InternalMediaPlayer : MediaPlayer(), MediaPlayer.OnCompletionListener {
    var state = MEDIA_PLAYER_STATUS_IDLE

    companion object {
        const val MEDIA_PLAYER_STATUS_IDLE = 1
        const val MEDIA_PLAYER_STATUS_INITIALIZED = 2
        const val MEDIA_PLAYER_STATUS_STARTED = 3
        const val MEDIA_PLAYER_STATUS_PAUSED = 4
        const val MEDIA_PLAYER_STATUS_STOPPED = 5
        const val MEDIA_PLAYER_STATUS_COMPLETED = 6
    }

    override fun reset() {
        super.reset()
        state = MEDIA_PLAYER_STATUS_IDLE
        // The completion listener is installed only here, so COMPLETED is recorded only after
        // reset has been called at least once.
        setOnCompletionListener(this)
    }

    override fun setDataSource(path: String?) {
        super.setDataSource(path)
        state = MEDIA_PLAYER_STATUS_INITIALIZED
    }

    override fun start() {
        super.start()
        state = MEDIA_PLAYER_STATUS_STARTED
    }

    override fun onCompletion(mp: MediaPlayer?) {
        state = MEDIA_PLAYER_STATUS_COMPLETED
    }


    override fun stop() {
        super.stop()
        state = MEDIA_PLAYER_STATUS_STOPPED
    }

    override fun pause() {
        super.pause()
        state = MEDIA_PLAYER_STATUS_PAUSED
    }

    fun isComplete(): Boolean {
        return state == MEDIA_PLAYER_STATUS_COMPLETED
    }


}
