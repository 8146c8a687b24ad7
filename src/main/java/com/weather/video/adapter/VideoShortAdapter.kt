/*
 * Binds a list of VideoShortBean items to a RecyclerView as a vertical feed of video pages and ad
 * pages. Each item's itemType picks one of two registered providers, and each provider creates and
 * binds its own holder. Callers use getItemAt to reach a page's bound holder and send it page
 * select, unselect and invisible events.
 */
package com.weather.video.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.weather.video.R
import com.weather.video.VideoShortBean
import com.weather.video.adapter.holder.VideoShortBaseViewHolder
import com.weather.video.adapter.provider.VideoAdItemProvider
import com.weather.video.adapter.provider.VideoItemProvider
import java.util.ArrayList

class VideoShortAdapter(activity: Activity, mRecyclerView: RecyclerView?, mDataList: ArrayList<VideoShortBean>) : BaseProviderMultiAdapter<VideoShortBean>(mDataList), LoadMoreModule {

    private val mRecyclerView = mRecyclerView

    init {
        // The RecyclerView is force-unwrapped here, so building the adapter with a null
        // RecyclerView throws even though the field allows null.
        addItemProvider(VideoItemProvider(mRecyclerView!!, VideoShortBean.SMALL_VIDEO_TYPE, R.layout.adapter_video_short))
        addItemProvider(VideoAdItemProvider(activity, VideoShortBean.VIDEO_AD_TYPE, R.layout.adapter_video_short_ad))
    }

    /**
     * Providers are matched by itemType, so an item whose type is neither SMALL_VIDEO_TYPE nor
     * VIDEO_AD_TYPE has no provider to render it.
     */
    override fun getItemType(data: List<VideoShortBean>, position: Int): Int {
        return data[position].itemType
    }

    fun getItemAt(position: Int): VideoShortBaseViewHolder? {
        // Returns null when the position is out of range, when the row is not currently laid out,
        // or when its holder is not a VideoShortBaseViewHolder.
        if (0 <= position && position < itemCount) {
            val holder = mRecyclerView?.findViewHolderForAdapterPosition(position)
            if (holder is VideoShortBaseViewHolder) {
                return holder
            }
        }
        return null
    }
}
