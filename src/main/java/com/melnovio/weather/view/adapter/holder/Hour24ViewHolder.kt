/*
 * Binds an Hour24WeatherDataBean into a row with sunrise and sunset labels above a horizontal list
 * of hour columns. convert sets the labels, then gives the list a fresh layout manager and
 * adapter. The inner adapter treats position 1 as the current hour. It dims position 0, highlights
 * position 1, and fills blanks with placeholders.
 */
package com.melnovio.weather.view.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.ext.checkNotNull
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.DensityUtil
import com.melnovio.weather.R
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.Hour24WeatherDataBean
import com.melnovio.weather.bean.HourWeatherBean
import com.melnovio.weather.utils.WeatherResourceUtils
import com.melnovio.weather.view.viewpage2.RecyclerViewAtViewPager2

class Hour24ViewHolder(itemView: View) : BaseWeatherViewHolder(itemView) {
    override fun convert(helper: BaseViewHolder, weatherBean: BaseWeatherBean) {
        // A wrong type or an empty list leaves every view as it was; the row is not hidden.
        if (weatherBean is Hour24WeatherDataBean && weatherBean.list.isNotEmpty()) {

            // The sunrise and sunset labels are made visible only when a value exists; a null
            // hides them, so a rebind shows no earlier times.
            weatherBean.sunRise?.let {
                helper.setVisible(R.id.tv_24_hour_sunrise, true)
                helper.setText(R.id.tv_24_hour_sunrise, it)
            } ?: helper.setGone(R.id.tv_24_hour_sunrise, true)
            weatherBean.sunSet?.let {
                helper.setVisible(R.id.tv_24_hour_sunset, true)
                helper.setText(R.id.tv_24_hour_sunset, it)
            } ?: helper.setGone(R.id.tv_24_hour_sunset, true)
            helper.getView<RecyclerViewAtViewPager2>(R.id.rv_24_hour_container).apply {
                // Removes scroll listeners already registered on the list before the new layout
                // manager and adapter are attached.
                clearOnScrollListeners()
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
                    initialPrefetchItemCount = 5
                }
                adapter = Hours24ItemAdapter(weatherBean.list)
            }
        }
    }

    private inner class Hours24ItemAdapter(list: ArrayList<HourWeatherBean>) : BaseQuickAdapter<HourWeatherBean, BaseViewHolder>(R.layout.child_item_24_hour_holder, list) {
        /**
         * Column width matches the 15-day row: (screen width - 8dp) / 5, so five hours fill the
         * screen.
         */
        private val itemW = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(8f)) / 5
        private val beforeAlpha = 0.4f
        private val defaultAlpha = 1f
        /**
         * Position 1 is "now" and position 0 the hour before it. Only position 0 is below
         * mNowIndex, so only it gets beforeAlpha.
         */
        private val mNowIndex = 1

        override fun convert(helper: BaseViewHolder, item: HourWeatherBean) {
            helper.itemView.layoutParams?.apply {
                width = itemW
            }
            helper.getView<LinearLayout>(R.id.item_content)?.apply {
                alpha = if (helper.adapterPosition < mNowIndex) beforeAlpha else defaultAlpha
            }

            helper.setText(
                R.id.item_hours_wind_direction,
                if (item.wind.checkNotNull()) item.wind else "-"
            )

            helper.setText(
                R.id.item_hours_wind_level,
                if (item.windLevel.checkNotNull()) item.windLevel else "-"
            )
            helper.setText(
                R.id.item_hours_time,
                when (helper.adapterPosition) {
                    // Other columns show the part of update before the first colon plus "时", so
                    // "14:00" becomes "14时"; a value without a colon is used whole.
                    mNowIndex -> "现在"
                    else -> item.update.substringBefore(":") + "时"
                }
            )
            helper.setBackgroundResource(
                R.id.item_content,
                when (helper.adapterPosition) {
                    // Only the current-hour column gets the highlight drawable; the others are
                    // reset to transparent so recycled views lose it.
                    mNowIndex -> R.drawable.bg_comm_item_click
                    else -> R.color.transparent
                }
            )
            helper.getView<ImageView>(R.id.item_hours_icon).apply {
                ImageLoader.with(
                    this,
                    WeatherResourceUtils.getWeatherImageId(item.weatherCode)[1]
                )
            }
            helper.getView<TextView>(R.id.item_hours_weather_desc).apply {
                // "未知" replaces a missing description. Text over three characters drops from 16sp
                // to 12sp.
                text = if (item.weatherText.checkNotNull()) item.weatherText else "未知"
                textSize = when {
                    text.length > 3 -> 12f
                    else -> 16f
                }
            }
            helper.setText(
                R.id.item_hours_tempe,
                if (item.temperature.checkNotNull()) "${item.temperature}°" else ""
            )
        }
    }
}
