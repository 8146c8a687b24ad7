/*
 * Binds album tracks to rows and highlights the row whose position equals mSelectIndex. setSelect
 * stores that position and rebinds all rows. convert compares each track's index in data with it
 * to toggle the play icon and the animated playing view and to pick a title colour. onViewRecycled
 * stops a running animation before the holder is reused.
 */
package com.weather.audio.category.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.BaseAdapterWithXRecyclerView
import com.obtarix.lib.common.utils.DateUtil
import com.obtarix.lib.util.AppResourcesUtil
import com.weather.audio.R
import com.weather.audio.player.history.PlayHistoryManager
import com.weather.audio.view.AudioPlayingView
import com.ximalaya.ting.android.opensdk.model.track.Track

class AlbumDetailAdapter : BaseAdapterWithXRecyclerView<Track, BaseViewHolder>(R.layout.adapter_album_detail) {

    /**
     * -1 equals no bound track's index, so no row is highlighted until setSelect gets a real
     * position.
     */
    private var mSelectIndex: Int = -1

    @SuppressLint("NotifyDataSetChanged")
    fun setSelect(select: Int) {
        mSelectIndex = select
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val playingView = holder.getViewOrNull<AudioPlayingView>(R.id.playing_view)
        if (playingView?.isRunning() == true) playingView.stopAnim()
    }

    override fun convert(holder: BaseViewHolder, item: Track) {
        // indexOf returns the first equal track, so a track listed twice is judged by its first
        // position.
        val isSelect = mSelectIndex == data.indexOf(item)
        holder.setGone(R.id.iv_play_audio, isSelect)
        val playingView = holder.getViewOrNull<AudioPlayingView>(R.id.playing_view)
        if (playingView != null) {
            if (isSelect) {
                playingView.visibility = View.VISIBLE
                playingView.startAnim()
            } else {
                playingView.visibility = View.GONE
                playingView.stopAnim()
            }
        }

        // Selection outranks listen history: a selected track that was already heard still gets
        // the highlight colour.
        val titleColorRid = if (isSelect) R.color.color_1E9DFF
        else if (PlayHistoryManager.isListen(item.dataId.toString())) R.color.color_A7A7A7
        else R.color.color_181818
        holder.setTextColor(R.id.tv_audio_name, AppResourcesUtil.getColor(titleColorRid))

        // Positions are zero-based, so the first track shows 1.
        holder.setText(R.id.tv_index, (data.indexOf(item)+1).toString())
        holder.setText(R.id.tv_audio_name, item.trackTitle)
        holder.setText(R.id.tv_duration, DateUtil.formatDuration(item.duration))
        holder.setText(R.id.tv_play_count, item.playCount.toString())
    }
}
