/*
 * Binds listening-history records to list rows and marks one row, chosen by position, as selected.
 * The selected row hides its play icon, shows and starts an animated playing indicator, and
 * colours its title blue instead of near-black. setSelect stores the index and rebinds all rows,
 * and recycled rows have a running animation stopped.
 */
package com.weather.audio.player.history

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.BaseAdapterWithXRecyclerView
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.DateUtil
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.util.AppResourcesUtil
import com.weather.audio.R
import com.weather.audio.bean.ListenDb
import com.weather.audio.view.AudioPlayingView

class HistoryAdapter :
    BaseAdapterWithXRecyclerView<ListenDb, BaseViewHolder>(R.layout.adapter_history_item) {

    /**
     * -1 selects no row, because every bound item sits at index 0 or above.
     */
    private var mSelectIndex = -1

    fun setSelect(select: Int) {
        mSelectIndex = select
        // A full rebind is used because both the previously selected row and the new one must
        // change.
        notifyDataSetChanged()
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Stopping here keeps an animation from running on a row that has left the screen.
        val playingView = holder.getViewOrNull<AudioPlayingView>(R.id.playing_view)
        if (playingView != null && playingView.isRunning()) {
            playingView.stopAnim()
        }
    }

    override fun convert(holder: BaseViewHolder, item: ListenDb) {
        // The position is found from the item, e.g. with mSelectIndex 2 only the third item in
        // data is selected.
        val isSelected = mSelectIndex == data.indexOf(item)
        // setGone with true hides the play icon on the selected row, where the animated indicator
        // takes its place.
        holder.setGone(R.id.iv_play_audio,isSelected)
        holder.getViewOrNull<AudioPlayingView>(R.id.playing_view)?.let {
            if (isSelected) {
                it.visibility = View.VISIBLE
                it.startAnim()
            } else {
                it.visibility = View.GONE
                it.stopAnim()
            }
        }
        holder.setTextColor(
            R.id.tv_audio_name,
            AppResourcesUtil.getColor(if (isSelected) R.color.color_1E9DFF else R.color.color_181818)
        )
        holder.setText(R.id.tv_duration,DateUtil.formatDuration(item.duration))
        holder.setText(R.id.tv_play_time,DateUtil.formatInterval(item.listenTime))
        ImageLoader.withCorner(
            holder.getView<ImageView>(R.id.iv_album_img),
            item.albumUrl, DensityUtil.dp2px(8f)
        )
        holder.setText(R.id.tv_audio_name,item.trackTitle)
        holder.setText(R.id.tv_album_sub_title, item.trackSubTitle)

    }

}
