/*
 * A compact playback bar that mirrors a shared AudioPlayViewModel. It shows the current track's
 * cover and title and swaps the play or pause icon on each play-state update. Taps go to the view
 * model, a play list dialog, or the full player screen. The constructor inflates the layout, and
 * init must then be called with a view model and lifecycle owner, since every observer and click
 * handler is wired there.
 */
package com.weather.audio.player.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.DensityUtil
import com.weather.audio.R
import com.weather.audio.databinding.LayoutPlayControlPannelBinding
import com.weather.audio.play.AudioPlayActivity
import com.weather.audio.play.PlayListDialog
import com.weather.audio.play.bean.STATE_PLAYING
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.weather.audio.player.CustomPlayerManager

class PlayControlView : FrameLayout {
    /**
     * Lazy so the binding looks up cl_root only after the constructor's inflate has added it to
     * this view.
     */
    private val mBind by lazy { LayoutPlayControlPannelBinding.bind(findViewById(R.id.cl_root)) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflate(context, R.layout.layout_play_control_pannel, this)
    }

    fun init(
     viewModel: AudioPlayViewModel,
    lifecycleOwner: LifecycleOwner
    ) {
        // A null track is skipped, so the cover and title from the last track stay on screen.
        viewModel.mCurrentPlayAudioData.observe(lifecycleOwner) {
            if (it == null)
                return@observe
             ImageLoader.withCorner(
                mBind.ivAlbumImg,
                it.coverUrlSmall,
                DensityUtil.dp2px(6f)
            )
            mBind.tvAudioName.text = it.trackTitle
        }
        // Any play-state change shows the panel. Only STATE_PLAYING gets the pause icon; null or any
        // other value gets the play icon.
        viewModel.mPlayStateChange.observe(lifecycleOwner) { state ->
            visibility = View.VISIBLE
            if (state == null || state != STATE_PLAYING){
                mBind.ivPlayAudio.setImageResource(R.drawable.ic_play_small)
            }else{
                mBind.ivPlayAudio.setImageResource(R.drawable.ic_pause_small)
            }
        }
        mBind.ivPlayAudio.setOnClickListener {
            viewModel.pauseOrPlay()
        }
        mBind.ivPlayList.setOnClickListener {
            // The view's context is cast to BaseActivity to reach the fragment manager that shows
            // the dialog.
            PlayListDialog(viewModel).show((context as BaseActivity).supportFragmentManager)
        }
        // The bar starts hidden when the player's play list is empty; any later play-state update
        // makes it visible again.
        if (CustomPlayerManager.playList.isEmpty()){
            visibility = GONE
        }
        // Called after both observers are registered, so a state update this produces can replace
        // the GONE set above.
        viewModel.getCurrentState()
        mBind.clRoot.setOnClickListener {
            val currentData = viewModel.mCurrentPlayAudioData.value
            // A tap with no current track does nothing.
            currentData?: return@setOnClickListener
            AudioPlayActivity.goPlay(context, currentData)
        }
    }
}
