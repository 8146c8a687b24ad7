/*
 * Creates and binds ad pages for the feed. The adapter registers it for VIDEO_AD_TYPE, and it
 * passes the Activity to each holder because the ad needs it to show itself.
 */
package com.weather.video.adapter.provider

import android.app.Activity
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weather.video.VideoShortBean
import com.weather.video.adapter.holder.VideoShowAdViewHolder

class VideoAdItemProvider(activity: Activity, override val itemViewType: Int, override val layoutId: Int) : BaseItemProvider<VideoShortBean>() {

    private val activity: Activity = activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates the given layout and wraps it in VideoShowAdViewHolder, so the type check in
        // convert matches holders built here.
        return VideoShowAdViewHolder(activity, parent.getItemView(layoutId))
    }

    override fun convert(helper: BaseViewHolder, item: VideoShortBean) {
        // Any other holder type is skipped without binding.
        if (helper is VideoShowAdViewHolder) {
            helper.convert(helper, item)
        }
    }
}
