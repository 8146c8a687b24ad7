/*
 * Ad page in the feed. Binding hands the item's ad object to the ad container view. Page lifecycle
 * events do nothing here, since there is no playback to start or stop.
 */
package com.weather.video.adapter.holder

import android.ad.library.templatead.TemplateAd
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weather.video.R
import com.weather.video.VideoShortBean

class VideoShowAdViewHolder(activity: Activity, itemView: View) : VideoShortBaseViewHolder(itemView) {

    private val activity: Activity = activity

    fun convert(helper: BaseViewHolder, item: VideoShortBean) {
        // Binds only when the item is flagged as an ad and holds an ad object. That object is cast
        // to TemplateAd, so any other type throws here.
        if (item.isAd && item.adObj != null) {
            val templateAd = item.adObj as TemplateAd
            templateAd.show(activity, helper.getView<ViewGroup>(R.id.fl_ad_container))
        }
    }

    /**
     * Page events are accepted but ignored, so callers can treat every page holder the same way.
     */
    override fun onPageSelected(direction: String, position: Int) {}

    override fun onPageUnselected() {}

    override fun onPageInvisible() {}
}
