/*
 * Bridges Jzvd and one MediaPlayer: control calls go to the held player, and each MediaPlayer
 * callback goes back to the same Jzvd unchanged. The first available texture is stored in
 * SAVED_SURFACE and starts prepare, and later texture views reuse that stored texture. Every
 * method other than prepare that touches the player checks mMediaPlayer for null, so calls before
 * prepare or after release do nothing or answer false or 0.
 */
package com.weather.video.CustomMedia;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * The feed's media engine, over android.media.MediaPlayer. Jzvd builds one per started video with
 * the (Jzvd) constructor and calls prepare once its texture view has a surface. The player is made
 * on the main thread (prepareAsync does not block it), so its callbacks reach the Jzvd directly.
 * It loops when the data source asks for it.
 */
public class JZMediaAliyun extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private MediaPlayer mMediaPlayer;

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        handler = new Handler(Looper.getMainLooper());
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // With looping on, the player starts over at the end instead of entering the completed
            // state, so onCompletion reaches Jzvd only for non-looping sources.
            mMediaPlayer.setLooping(jzvd.jzDataSource.looping);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            // The current URL is turned into a Uri and sent with the data source's header map, so
            // requests for this media carry those headers.
            mMediaPlayer.setDataSource(jzvd.getContext(),
                    Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString()), jzvd.jzDataSource.headerMap);
            // When prepare comes from onSurfaceTextureAvailable, the texture was stored just
            // before, so the new player draws into it from the start; with none stored, the player
            // has no surface until setSurface is called.
            if (SAVED_SURFACE != null) {
                mMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
            }
            // prepareAsync returns at once, and readiness arrives later through onPrepared, which
            // forwards to jzvd.onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaPlayer != null) {
            // The position is narrowed from long milliseconds to int, so it must stay below
            // 2,147,483,647 ms, about 24.8 days.
            mMediaPlayer.seekTo((int) time);
        }
    }

    /**
     * Frees the player and forgets the shared surface, so the next video's texture view prepares
     * its own player.
     */
    @Override
    public void release() {
        if (mMediaPlayer != null) {
            // SAVED_SURFACE is cleared only while a player is held; release with no player leaves
            // any saved texture in place.
            SAVED_SURFACE = null;
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mMediaPlayer != null) {
            // The current playback params are read and only their speed is replaced, so the other
            // settings in them carry over.
            mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        jzvd.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        jzvd.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        jzvd.setBufferProgress(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        jzvd.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        jzvd.onError(what, extra);
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call
        // onCompletion as well.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        jzvd.onInfo(what, extra);
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        jzvd.onVideoSizeChanged(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is stored and starts the player. A later texture view is handed the
        // stored texture instead, so the player keeps drawing into the surface it already has and
        // is not prepared again.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive after its view is destroyed, and the
        // reuse in onSurfaceTextureAvailable depends on that.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
