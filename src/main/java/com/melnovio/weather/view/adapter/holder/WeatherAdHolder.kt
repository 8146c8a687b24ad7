/*
 * Loads a big-image ad into the row's ad_container on each bind and offers destroy to hide it
 * again.
 */
package com.melnovio.weather.view.adapter.holder

import android.ad.library.templatead.helper.BigImageAdsHelper
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnovio.weather.R
import com.melnovio.weather.bean.BaseWeatherBean

class WeatherAdHolder(private val activity: Activity, itemView: View) : BaseWeatherViewHolder(itemView) {

    /**
     * One ad helper per holder; destroy hides its ad.
     */
    private val mAdHelper =  BigImageAdsHelper()

    override fun convert(holder: BaseViewHolder, weatherBean: BaseWeatherBean) {
        holder.getView<FrameLayout>(R.id.ad_container).apply {
            // Requests the "slot_weather_ad" slot. A non-null result is shown in the container
            // with the holder's activity, and the callback returns true.
            mAdHelper.getBigImagesAd("slot_weather_ad", 0) {
                it?.show(activity, this)
                true
            }
        }
    }

    fun destroy(){
        mAdHelper.hideAd()
    }
}
