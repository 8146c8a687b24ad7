/*
 * JzvdStd is extended only to forward its completion and error states to one optional listener.
 * The listener is called after the base class has handled each state.
 */
package com.weather.video.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The feed's player: a JzvdStd that tells its listener when a video ends or fails.
 */
public class JzvdStdTikTok extends JzvdStd {

    /**
     * Null until setPlayListener is called; until then the events go to no one.
     */
    private IVideoPlayListener mPlayListener;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayListener(IVideoPlayListener playListener) {
        mPlayListener = playListener;
    }

    @Override
    public void onStateAutoComplete() {
        // The base class handles completion first, and only then is the listener called.
        super.onStateAutoComplete();
        if (mPlayListener != null) {
            mPlayListener.onVideoPlayComplete();
        }
    }

    @Override
    public void onStateError() {
        // Errors follow the same order: base handling first, then the listener.
        super.onStateError();
        if (mPlayListener != null) {
            mPlayListener.onVideoPlayError();
        }
    }

    public interface IVideoPlayListener {
        void onVideoPlayComplete();

        void onVideoPlayError();
    }
}
