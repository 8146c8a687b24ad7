/*
 * Binds tracks to news-style rows with an announcer avatar, update interval and duration, and
 * highlights the row whose position equals mSelectedP. selectItem sets that position and rebinds
 * all rows. convert derives the title colour and the playing view's state from it. onViewRecycled
 * stops a running animation so a reused holder does not carry it over.
 */
package com.weather.audio.category.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.BaseAdapterWithXRecyclerView
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.DateUtil
import com.obtarix.lib.util.AppResourcesUtil
import com.weather.audio.R
import com.weather.audio.player.history.PlayHistoryManager
import com.weather.audio.view.AudioPlayingView
import com.ximalaya.ting.android.opensdk.model.track.Track

class AlbumNewsAdapter : BaseAdapterWithXRecyclerView<Track, BaseViewHolder>(R.layout.adapter_category_news_item) {

    /**
     * Starts at -1, which no bound track's index equals, so no row is selected at first.
     */
    private var mSelectedP: Int = -1

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getViewOrNull<AudioPlayingView>(R.id.playing_view)?.let { v ->
            if (v.isRunning()) v.stopAnim()
        }
    }

    override fun convert(holder: BaseViewHolder, item: Track) {
        val isSelected = mSelectedP == data.indexOf(item)
        // The selected colour wins; otherwise PlayHistoryManager.isListen on the track id chooses
        // between the listened and default colours.
        val titleColorRid = if (isSelected) R.color.color_1E9DFF
        else if (PlayHistoryManager.isListen(item.dataId.toString())) R.color.color_A7A7A7
        else R.color.color_181818
        holder.setTextColor(R.id.tv_album_name, AppResourcesUtil.getColor(titleColorRid))
        val playingView = holder.getViewOrNull<AudioPlayingView>(R.id.playing_view)
        if (isSelected) {
            playingView?.visibility = View.VISIBLE
            playingView?.startAnim()
        } else {
            playingView?.visibility = View.GONE
            playingView?.stopAnim()
        }
        holder.setText(R.id.tv_album_name, item.trackTitle ?: "")
        ImageLoader.with(holder.getView<ImageView>(R.id.iv_avatar), item.announcer?.avatarUrl, isCircle = true)
        holder.setText(R.id.tv_update_time, DateUtil.formatInterval(item.updatedAt))
        holder.setText(R.id.tv_duration, DateUtil.formatDuration(item.duration))
    }

    fun selectItem(position: Int) {
        mSelectedP = position
        // Both the old and the new selected rows must repaint, so the whole list is rebound rather
        // than a single item.
        notifyDataSetChanged()
    }
}
