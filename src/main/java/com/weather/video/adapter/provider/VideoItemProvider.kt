/*
 * Creates and binds video pages for the feed. It passes the feed's RecyclerView to each
 * VideoShortViewHolder so that the holder can scroll the list forward after its video finishes.
 */
package com.weather.video.adapter.provider

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weather.video.VideoShortBean
import com.weather.video.adapter.holder.VideoShortViewHolder

class VideoItemProvider(val recyclerView: RecyclerView, override val itemViewType: Int, override val layoutId: Int) : BaseItemProvider<VideoShortBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each holder gets the same RecyclerView; its delayed scroll reads that list's scroll
        // state and item count.
        return VideoShortViewHolder(
            recyclerView,
            parent.getItemView(layoutId)
        )
    }

    override fun convert(helper: BaseViewHolder, item: VideoShortBean) {
        // The provider's convert forwards to the holder's own convert, passing the holder as both
        // receiver and helper.
        if (helper is VideoShortViewHolder) {
            helper.convert(helper, item)
        }
    }
}
