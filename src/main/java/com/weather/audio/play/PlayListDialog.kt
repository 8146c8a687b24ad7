/*
 * Lists the tracks in CustomPlayerManager.playList and lets the user pick one to play through
 * AudioPlayViewModel. The list is copied once when the view is set up. mSelectIndex marks the
 * highlighted row: a tap sets it and asks the view model to play that index, and
 * mCurrentPlayAudioData updates move it to the track now playing or clear it on null. The adapter
 * reads mSelectIndex while binding, so each change to it is followed by a notify call that redraws
 * rows.
 */
package com.weather.audio.play

import android.graphics.Color
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.base.BaseDialogFragment
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.obtarix.lib.util.AppResourcesUtil
import com.weather.audio.R
import com.weather.audio.databinding.DialogPlayListBinding
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.weather.audio.player.CustomPlayerManager
import com.weather.audio.view.AudioPlayingView
import com.ximalaya.ting.android.opensdk.model.track.Track

/**
 * 播放列表dialog
 */
class PlayListDialog(private val viewModel: AudioPlayViewModel? = null) : BaseDialogFragment() {
    // A dialog that the system re-creates (rotation, process restore) is given no view model and
    // takes its activity's.
    private val playViewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[AudioPlayViewModel::class.java] }
    private val mBinding: DialogPlayListBinding by lazy {
        // view!! means this may only be read after the fragment's view has been created.
        DialogPlayListBinding.bind(view!!)
    }

    private var mPlayList: MutableList<Track> = mutableListOf<Track>()

    private val mListAdapter: TrackListAdapter by lazy {
        TrackListAdapter()
    }
    /**
     * -1 means no row is highlighted.
     */
    private var mSelectIndex: Int = -1
    override fun initView() {
        mBinding.tvClose.setOnClickListener {
            dismiss()
        }
        // A snapshot; later changes to the player's list are not shown while the dialog is open.
        mPlayList.clear()
        mPlayList.addAll(CustomPlayerManager.playList)
        // An empty list returns before the list, count and observer are set up, leaving only the
        // close button wired.
        if (mPlayList.isNullOrEmpty()) return
        mBinding.clRoot.setOnClickListener { dismiss() }
        val radius = DensityUtil.dp2px(12f).toFloat()
        mBinding.tvPlayCount.text = "(${mPlayList.size})"
        mBinding.vBg.background = ShapeDrawableUtil.getShapeDrawable(
            Color.WHITE,
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f), 255
        )

        mBinding.rvPlayList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvPlayList.adapter = mListAdapter
        mListAdapter.setList(mPlayList)
        mListAdapter.setOnItemClickListener { _, _, position ->
            if (mSelectIndex == position) {
                return@setOnItemClickListener
            }
            mSelectIndex = position
            // The row is not redrawn here; the highlight moves when the view model emits the new
            // current track.
            playViewModel.playByIndex(position)
        }
        playViewModel.mCurrentPlayAudioData.observe(this) {
            if (it == null) {
                val index = mSelectIndex
                mSelectIndex = -1
                mListAdapter.notifyItemChanged(index)
            } else {
                // indexOf relies on Track equality; a track not in the list gives -1 and no row is
                // highlighted, and every row is redrawn either way.
                mSelectIndex = mListAdapter.data.indexOf(it)
                mListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getResourceId(): Int {
        return R.layout.dialog_play_list
    }

    override fun getAddTag(): String {
        return "play_list"
    }

    private inner class TrackListAdapter :
        BaseQuickAdapter<Track, BaseViewHolder>(R.layout.adapter_play_list_item) {
        override fun convert(holder: BaseViewHolder, item: Track) {
            // The row's position is found by indexOf on each bind, so equal tracks appearing twice
            // both resolve to the first occurrence.
            val isActive = mSelectIndex == data.indexOf(item)
            // On the active row the play icon is hidden and the animated playing view is shown and
            // started instead.
            holder.setGone(R.id.iv_play_audio, isActive)
            holder.getViewOrNull<AudioPlayingView>(R.id.playing_view)?.let {
                if (isActive) {
                    it.visibility = View.VISIBLE
                    it.startAnim()
                } else {
                    it.visibility = View.GONE
                    it.stopAnim()
                }
            }
            holder.setTextColor(
                R.id.tv_audio_name,
                AppResourcesUtil.getColor(if (isActive) R.color.color_1E9DFF else R.color.color_181818)
            )
            // Shown numbers are one-based, e.g. the first track shows "1".
            holder.setText(R.id.tv_index, (data.indexOf(item) + 1).toString())
            holder.setText(R.id.tv_audio_name, item.trackTitle)
        }
    }
}
