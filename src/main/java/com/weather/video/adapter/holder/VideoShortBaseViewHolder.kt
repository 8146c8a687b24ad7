/*
 * Common base for feed page holders, so the adapter's callers can send page lifecycle events to
 * video and ad pages alike.
 */
package com.weather.video.adapter.holder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weather.video.VideoShortBean

abstract class VideoShortBaseViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun convert(item: VideoShortBean) {}

    abstract fun onPageSelected(direction: String, position: Int)

    abstract fun onPageUnselected()

    abstract fun onPageInvisible()
}
