/*
 * Shows the now-playing screen for the Track passed in the "play_data" extra, and keeps it in step
 * with the player through LiveData exposed by AudioPlayViewModel. initViewAndData draws the
 * track's fixed fields first. It then registers observers for play mode, play state, progress and
 * the current track, and only after that calls getCurrentState. Button taps, seek drags and mode
 * picks go to the view model, and their results come back through those same observers. The seek
 * bar counts milliseconds while Track.duration is used as seconds, hence the multiply and divide
 * by 1000.
 */
package com.weather.audio.play

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.common.utils.DateUtil
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.weather.audio.R
import com.weather.audio.databinding.ActivityAudioPlayBinding
import com.weather.audio.manager.PlayerHelper
import com.weather.audio.play.bean.STATE_PLAYING
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.weather.audio.player.model.PlayModel
import com.ximalaya.ting.android.opensdk.model.track.Track

/**
 * 语音播放页面
 */
class AudioPlayActivity : BaseActivity() {
    /**
     * Binds to the already inflated layout by finding its root view cl_play_root in the window, so
     * it must not be read before the layout from getLayoutId is set on the window.
     */
    private val mBinding: ActivityAudioPlayBinding by lazy {
        ActivityAudioPlayBinding.bind(window.decorView.findViewById(R.id.cl_play_root))
    }
    /**
     * Scoped to this activity; the playlist dialog is handed this same instance, so both screens
     * observe one set of LiveData.
     */
    private val mViewModel: AudioPlayViewModel by lazy {
        ViewModelProvider(this).get(AudioPlayViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_play
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {
        // With no track in the extra the method returns before any observer or click listener is
        // set, leaving the screen inert.
        val playTrack = intent.getParcelableExtra<Track>("play_data") ?: return
        updateAudioUi(playTrack)
        mViewModel.mCurrentPlayModel.observe(this) {
            // The emitted value itself is ignored; text and icon are read again from PlayerHelper
            // for the mode that is now active.
            val (text, drawable) = PlayerHelper.getCurrentActiveModelAndDrawable()
            mBinding.tvPlayModel.text = text
            // setCompoundDrawables uses the drawable's existing bounds and places it above the
            // text.
            mBinding.tvPlayModel.setCompoundDrawables(null, drawable, null, null)
        }
        mViewModel.mPlayStateChange.observe(this) {
            updatePlayUi(it)
        }
        mBinding.pbPlayProgress.progress = 0
        // The first element of the pair is the position in milliseconds, e.g. 65000 moves the bar
        // to 65000 and shows formatDuration(65); null values are skipped.
        mViewModel.mPlayAudioPlayProgressChange.observe(this) {
            it ?: return@observe
            mBinding.pbPlayProgress.progress = it.first
            mBinding.tvPlayTime.text = DateUtil.formatDuration(it.first / 1000L)
        }
        mBinding.pbPlayProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Setting progress from the observer above also calls onProgressChanged with
                // fromUser false, so without this check every progress update would seek the
                // player again.
                if (fromUser) {
                    // Seeks on every drag step rather than once when tracking stops.
                    mViewModel.seekTo(progress)
                    mBinding.tvPlayTime.text = DateUtil.formatDuration(progress / 1000L)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // id of the track currently shown, so switching back to an earlier track refreshes the UI
        var shownDataId = playTrack.dataId
        // The first emission for the track already drawn is skipped; a different id redraws the
        // screen and becomes the new shownDataId.
        mViewModel.mCurrentPlayAudioData.observe(this) {
            it ?: return@observe
            if (it.dataId == shownDataId) {
                return@observe
            }
            shownDataId = it.dataId
            updateAudioUi(it)
        }
        // Called only after every observer above is registered.
        mViewModel.getCurrentState()
        mBinding.ivPlayAudio.setOnClickListener {
            mViewModel.pauseOrPlay()
        }
        mBinding.ivPlayNex.setOnClickListener {
            mViewModel.next()
        }
        mBinding.ivPlayPre.setOnClickListener {
            mViewModel.pre()
        }
        mBinding.tvPlayList.setOnClickListener {
            // Passes this activity's view model so the dialog drives the same player state.
            PlayListDialog(mViewModel).show(supportFragmentManager)
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun updateAudioUi(playTrack: Track) {
        // A track with no album leaves the album name empty.
        mBinding.tvAlbumName.text = playTrack.album?.albumTitle
        mBinding.tvAudioName.text = playTrack.trackTitle
        // Duration is taken as seconds and converted to milliseconds, e.g. 180 gives a max of
        // 180000; it is narrowed to Int before the multiply.
        mBinding.pbPlayProgress.max = playTrack.duration.toInt() * 1000
        // These listeners are set again on each track change and replace the earlier ones.
        mBinding.tvPlayModel.setOnClickListener {
            showSelectModelPop()
        }
        mBinding.tvPlayTimer.setOnClickListener {
            PlayTimerDialog().show(supportFragmentManager)
        }
        ImageLoader.with(mBinding.ivLogo, playTrack.coverUrlLarge, isCircle = true)
        mBinding.tvDuration.text = DateUtil.formatDuration(playTrack.duration.toLong())
    }

    /**
     * 更新播放状态
     */
    private fun updatePlayUi(currentPlay: Int) {
        // Any state other than STATE_PLAYING shows the play icon, so the icon and label name the
        // action a tap will take.
        if (currentPlay == STATE_PLAYING) {
            mBinding.ivPlayAudio.setImageResource(R.drawable.ic_pause_large)
            mBinding.tvPlayStatus.text = "暂停"
        } else {
            mBinding.ivPlayAudio.setImageResource(R.drawable.ic_play_large)
            mBinding.tvPlayStatus.text = "播放"
        }
    }

    private fun showSelectModelPop() {
        // Inflated without a parent, then measured unspecified so measuredHeight is known before
        // showing and can be used in the offset below.
        val contentView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.popup_play_model, null)
        contentView.background = ShapeDrawableUtil.getShapeDrawable(Color.WHITE, DensityUtil.dp2px(12f))
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWindow = PopupWindow(this)
        popupWindow.contentView = contentView
        popupWindow.isOutsideTouchable = true
        // Together with isOutsideTouchable, taps outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val singleModel = contentView.findViewById<TextView>(R.id.tv_select_single_model)
        updateSelectUi(
            singleModel,
            PlayModel.PLAY_MODEL_SINGLE_LOOP
        )
        // Each option closes the popup first, then sends its mode to the view model; the mode
        // label refreshes through the mCurrentPlayModel observer.
        singleModel.setOnClickListener {
            popupWindow.dismiss()
            mViewModel.updatePlayModel(
                PlayModel.PLAY_MODEL_SINGLE_LOOP
            )
        }
        val randomModel = contentView.findViewById<TextView>(R.id.tv_select_random_model)
        updateSelectUi(
            randomModel,
            PlayModel.PLAY_MODEL_RANDOM
        )
        randomModel.setOnClickListener {
            popupWindow.dismiss()
            mViewModel.updatePlayModel(
                PlayModel.PLAY_MODEL_RANDOM
            )
        }
        val cyclicModel = contentView.findViewById<TextView>(R.id.tv_select_cyclic_model)
        updateSelectUi(
            cyclicModel,
            PlayModel.PLAY_MODEL_LIST_LOOP
        )
        cyclicModel.setOnClickListener {
            popupWindow.dismiss()
            mViewModel.updatePlayModel(
                PlayModel.PLAY_MODEL_LIST_LOOP
            )
        }
        // Shifts 18dp left and up by anchor height plus popup height plus 5px, e.g. anchor 40 and
        // popup 300 give -345, so the popup's bottom ends 5px above the anchor's top.
        popupWindow.showAsDropDown(
            mBinding.tvPlayModel,
            -DensityUtil.dp2px(18f),
            -(mBinding.tvPlayModel.height + contentView.measuredHeight + 5)
        )
    }

    private fun updateSelectUi(tv: TextView, model: PlayModel) {
        // Colour and left drawable for each option come from PlayerHelper for that option's mode.
        val (color, drawable) = PlayerHelper.getModelTextColorAndSelectDrawable(model)
        tv.setTextColor(color)
        tv.setCompoundDrawables(drawable, null, null, null)
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
         */
        fun goPlay(context: Context, track: Track) {
            val intent = Intent(context, AudioPlayActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("play_data", track)
            context.startActivity(intent)
        }
    }
}
