/*
 * Recycler adapter that shows a mixed list of BaseWeatherBean rows and sends each row to a
 * WeatherItemProvider by its itemType. The init block pairs each of the five data types with its
 * own layout. destroy is the hook that lets currently bound ad holders release themselves.
 */
package com.melnovio.weather.view.adapter

import android.app.Activity

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.melnovio.weather.R
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.AD
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.DAY15
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.HOME
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.HOUR24
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.LIFE
import com.melnovio.weather.view.adapter.holder.WeatherAdHolder

class MultiTypeAdapter(
    private val activity: Activity
) : BaseProviderMultiAdapter<BaseWeatherBean>(mutableListOf()) {

    init {
        addItemProvider(
            WeatherItemProvider(activity, HOME.type, R.layout.adapter_item_weather_home)
        )
        addItemProvider(
            WeatherItemProvider(activity, HOUR24.type, R.layout.adapter_item_hour_24_holder)
        )
        addItemProvider(
            WeatherItemProvider(activity, DAY15.type, R.layout.adapter_item_15_day_holder)
        )
        addItemProvider(
            WeatherItemProvider(activity, LIFE.type, R.layout.adapter_item_life_condition)
        )
        addItemProvider(
            WeatherItemProvider(activity, AD.type, R.layout.adapter_ad_container)
        )
    }

    fun destroy() {
        // Only holders currently attached to the RecyclerView are found; ad rows that are off
        // screen or recycled return null and are skipped.
        for (i in 0 until itemCount) {
            if (isAd(i)) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                if (holder is WeatherAdHolder) {
                    holder.destroy()
                }
            }
        }
    }

    /**
     * The bean's itemType selects the provider, matched against the types registered in init.
     */
    override fun getItemType(data: List<BaseWeatherBean>, position: Int): Int =
        data[position].itemType

    private fun isAd(position: Int): Boolean = getItemViewType(position) == AD.type
}
