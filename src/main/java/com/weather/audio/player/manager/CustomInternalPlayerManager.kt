/*
 * Plays a queue of tracks through one Android MediaPlayer and keeps listeners, the notification
 * and play history in step with it. A track is played by releasing the old player, building a new
 * one for the track's URL and preparing it asynchronously; onPrepared then calls start, and
 * onCompletion moves to the next track according to the play mode. Queue, index, current track and
 * player are shared state in this singleton. While a player is started, a main-looper handler
 * reports progress to the registered listeners once per second.
 */
package com.weather.audio.player.manager

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.obtarix.lib.common.utils.StringUtils
import com.weather.audio.player.InternalMediaPlayer
import com.weather.audio.player.history.PlayHistoryManager
import com.weather.audio.player.interfaces.IPlayerStatusListener
import com.weather.audio.player.model.PlayModel
import com.weather.audio.player.service.PlayerService
import com.ximalaya.ting.android.opensdk.model.track.Track

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The object registers itself as the prepared, completion and error listener on each player it
 * builds, so these callbacks always refer to the current player.
 */
object CustomInternalPlayerManager : MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private var mMediaPlayer: InternalMediaPlayer? = null
    private val mQueue = CopyOnWriteArrayList<Track>()
    /**
     * The value -1 means no track has been chosen yet, and getPlaying returns null for it.
     */
    private var mQueueIndex = -1
    private var mNowPlayingAudio: Track? = null
    private var mCurrentPlayModel = PlayModel.PLAY_MODEL_LIST_LOOP
    private var mPlaying = false
    private val mStatusListeners: MutableList<IPlayerStatusListener> = ArrayList()


    private const val HANDLER_PLAY_DURATION = 1000
    private const val HANDLER_WHAT_PLAY_AUDIO = 11

    /**
     * Playback begins only here, after prepareAsync finishes, never straight after setDataSource.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        start()
    }

    /**
     * A finished track goes through next with isAutoChange true, so single-loop mode replays the
     * same index.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        next(true)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // A player that is already stopped is not stopped again
        if (mMediaPlayer?.state != InternalMediaPlayer.MEDIA_PLAYER_STATUS_STOPPED) {
            // stop releases the player and sets it to null, so a later resume does nothing until a
            // track is played again.
            stop()
        }
        return false
    }

    /**
     * An invalid queue or index leaves the old queue and index in place, and play still runs on
     * them.
     */
    fun playList(queue: List<Track>?, queueIndex: Int, isResume: Boolean) {
        if (queue != null && queue.isNotEmpty()
            && queueIndex >= 0 && queueIndex < queue.size
        ) {
            cachePlayRecord()
            mQueue.clear()
            mQueue.addAll(queue)
            mQueueIndex = queueIndex
        }
        play(isResume)
    }

    /**
     * An out-of-range index is ignored without any callback.
     */
    fun play(index: Int, isResume: Boolean) {
        if (mQueue.size > index && index >= 0) {
            mQueueIndex = index
            play(isResume)
        }
    }

    fun setPlayModel(playModel: PlayModel) {
        mCurrentPlayModel = playModel
    }

    val playModel: PlayModel
        get() = mCurrentPlayModel

    val isPlaying: Boolean
        get() = mMediaPlayer?.isPlaying == true


    fun play(isResume: Boolean) {
        val willPlayAudio = getPlaying(mQueueIndex)
        // Equality with the current track means resume rather than rebuild, so the position is
        // kept; a different track gets a new player, and no track at all plays nothing.
        if (willPlayAudio != null && willPlayAudio == mNowPlayingAudio) {
            if (!isPlaying) resume()
            return
        }
        play(willPlayAudio, isResume)
    }

    /**
     * isResume is not read here. A track with an empty 64 URL is skipped before any listener hears
     * of it.
     */
    private fun play(source: Track?, isResume: Boolean) {
        if (source == null || StringUtils.isEmpty(source.getPlayUrl64())) {
            return
        }
        // Listeners get the old and new track before mNowPlayingAudio is overwritten.
        for (statusListener in mStatusListeners) {
            statusListener.onSoundSwitch(mNowPlayingAudio, source)
        }
        mNowPlayingAudio = source
        // The previous player is stopped and released before the new one replaces it.
        stop()
        try {
            mMediaPlayer = InternalMediaPlayer()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes =
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                mMediaPlayer?.setAudioAttributes(audioAttributes)
            } else {
                mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC) //设置声音流类型

            }
            mMediaPlayer?.setOnPreparedListener(this)
            mMediaPlayer?.setOnCompletionListener(this)
            mMediaPlayer?.setOnErrorListener(this)
            // The non-null assertion holds because mNowPlayingAudio was set from source above.
            mMediaPlayer?.setDataSource(mNowPlayingAudio!!.getPlayUrl64())
            mMediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun start() {
        if (mMediaPlayer == null) return
        try {
            // Audio focus is requested before start, and stop gives it back.
            AudioFocusManager.requestAudioFocus()
            mMediaPlayer!!.start()
            PlayerService.startService()
            // Existing progress messages are removed first, so only one progress message is ever
            // pending.
            mPlayHandle.removeMessages(HANDLER_WHAT_PLAY_AUDIO)
            mPlayHandle.sendEmptyMessageDelayed(HANDLER_WHAT_PLAY_AUDIO, HANDLER_PLAY_DURATION.toLong())
            for (statusListener in mStatusListeners) {
                statusListener.onPlayStart()
            }
            PlayerNotifyManager.updateNotify(mNowPlayingAudio)
            PlayHistoryManager.saveHistory(mNowPlayingAudio!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pause() {
        if (mMediaPlayer == null) return
        try {
            mMediaPlayer!!.pause()
            for (statusListener in mStatusListeners) {
                statusListener.onPlayPause()
            }
            PlayerNotifyManager.setIsPlaying(false)
            // This clears the progress ticker, and start posts it again.
            mPlayHandle.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resume() {
        try {
            // If nothing has played yet, this chooses the track at mQueueIndex; otherwise it
            // restarts the existing player, which does nothing if that player is null.
            if (mNowPlayingAudio == null) {
                play(true)
            } else {
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stop() {
        if (mMediaPlayer == null) return
        try {
            mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
            mMediaPlayer = null
            mPlayHandle.removeCallbacksAndMessages(null)
            for (statusListener in mStatusListeners) {
                statusListener.onPlayStop()
            }
            AudioFocusManager.abandonAudioFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun seekTo(msec: Int) {
        try {
            mMediaPlayer?.seekTo(msec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun next(isAutoChange: Boolean = false) {
        // In list loop the index wraps at the end, so with 3 tracks index 2 becomes 0. In random
        // mode Math.random() times size gives 0 to size-1. On an empty queue the index leads to no
        // track and play does nothing.
        when (mCurrentPlayModel) {
            PlayModel.PLAY_MODEL_LIST_LOOP -> {
                mQueueIndex++
                if (mQueueIndex >= mQueue.size) {
                    mQueueIndex = 0
                }
            }
            PlayModel.PLAY_MODEL_RANDOM -> {
                mQueueIndex = (Math.random() * mQueue.size).toInt()
            }
            // An automatic change in single-loop mode keeps the index, and the private play
            // rebuilds the player, so the same track starts again from the beginning.
            PlayModel.PLAY_MODEL_SINGLE_LOOP -> if (!isAutoChange) {
                mQueueIndex++
                if (mQueueIndex >= mQueue.size) {
                    mQueueIndex = 0
                }
            }
            else -> {
            }
        }
        val audio = getPlaying(mQueueIndex)
        // This calls the private play directly, so even the current track is rebuilt instead of
        // resumed.
        play(audio, false)
        PlayerNotifyManager.updateNotify(audio)
    }

    fun previous(isAutoChange: Boolean = false) {
        when (mCurrentPlayModel) {
            PlayModel.PLAY_MODEL_LIST_LOOP -> {
                mQueueIndex--
                if (mQueueIndex < 0) {
                    // Index 0 wraps to the last track. On an empty queue this gives -1, which
                    // getPlaying treats as no track.
                    mQueueIndex = mQueue.size - 1
                }
            }
            PlayModel.PLAY_MODEL_RANDOM -> {
                mQueueIndex = (Math.random() * mQueue.size).toInt()
            }
            PlayModel.PLAY_MODEL_SINGLE_LOOP -> if (!isAutoChange) {
                mQueueIndex--
                if (mQueueIndex < 0) {
                    mQueueIndex = mQueue.size - 1
                }
            }
            else -> {
            }
        }
        val audio = getPlaying(mQueueIndex)
        play(audio, false)
        PlayerNotifyManager.updateNotify(audio)
    }

    fun getNowPlayingAudio(): Track? {
        // Before anything has played, this falls back to the queued track at the current index.
        return mNowPlayingAudio ?: getPlaying(mQueueIndex)
    }



    // Reports playback progress to listeners once per second while playing (state 3)
    private val mPlayHandle: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HANDLER_WHAT_PLAY_AUDIO) {
                // When the player is no longer started, nothing is rescheduled, so the ticks stop
                // until start posts again.
                if (getStatus() == InternalMediaPlayer.MEDIA_PLAYER_STATUS_STARTED) {
                    if (mNowPlayingAudio != null) {
                        for (statusListener in mStatusListeners) {
                            statusListener.onPlayProgress(
                                currentPosition,
                                duration
                            )
                        }
                    }
                    removeMessages(HANDLER_WHAT_PLAY_AUDIO)
                    sendEmptyMessageDelayed(HANDLER_WHAT_PLAY_AUDIO, HANDLER_PLAY_DURATION.toLong())
                }
            }
        }
    }



    val currentPosition: Int
        get() {
            // This returns 0 when there is no player or when the player throws, for example in a
            // state where it can't report a position.
            try {
                if (mMediaPlayer != null) {
                    return mMediaPlayer!!.currentPosition
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

    val duration: Int
        get() {
            try {
                if (mMediaPlayer != null) {
                    return mMediaPlayer!!.duration
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

    private fun getPlaying(index: Int): Track? {
        // Any index out of bounds, including -1, gives null instead of throwing.
        return if (mQueue.isEmpty() || index < 0 || index >= mQueue.size) null else mQueue[index]
    }

    fun getStatus(): Int {
        // With no player the status is STOPPED.
        return if (mMediaPlayer != null) mMediaPlayer!!.state else InternalMediaPlayer.MEDIA_PLAYER_STATUS_STOPPED
    }


    fun getMediaPlayer(): MediaPlayer? {
        return mMediaPlayer
    }

    fun getQueueIndex(): Int {
        return mQueueIndex
    }

    fun getQueue(): List<Track> {
        // This returns the live queue, not a copy, so later playList calls show through it.
        return mQueue
    }

    fun registerPlayerListener(listener: IPlayerStatusListener) {
        // Duplicates are checked with equals, so registering the same listener twice calls it only
        // once.
        if (!mStatusListeners.contains(listener)) mStatusListeners.add(listener)
    }

    fun unRegisterPlayerListener(listener: IPlayerStatusListener) {
         mStatusListeners.remove(listener)
    }

    private fun cachePlayRecord() {
    }


}
