/*
 * Creates and binds view holders for one row type of the weather list; one instance is registered
 * per type, carrying that type and its layout. onCreateViewHolder inflates the layout and wraps it
 * in the holder class for the type, and convert hands binding over to that holder's own convert.
 */
package com.melnovio.weather.view.adapter

import android.app.Activity
import android.view.ViewGroup

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.DAY15
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.HOME
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.HOUR24
import com.melnovio.weather.bean.BaseWeatherBean.WeatherDataType.LIFE
import com.melnovio.weather.view.adapter.holder.BaseWeatherViewHolder
import com.melnovio.weather.view.adapter.holder.Day15ViewHolder
import com.melnovio.weather.view.adapter.holder.HomeWeatherHolder
import com.melnovio.weather.view.adapter.holder.Hour24ViewHolder
import com.melnovio.weather.view.adapter.holder.LifeConditionHolder
import com.melnovio.weather.view.adapter.holder.WeatherAdHolder

class WeatherItemProvider(
        private val activity: Activity,
        override val itemViewType: Int,
        override val layoutId: Int) : BaseItemProvider<BaseWeatherBean>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWeatherViewHolder =
        when (viewType) {
            HOME.type -> {
                HomeWeatherHolder(parent.getItemView(layoutId))
            }
            HOUR24.type -> {
                Hour24ViewHolder(parent.getItemView(layoutId))
            }
            DAY15.type -> {
                Day15ViewHolder(parent.getItemView(layoutId))
            }
            LIFE.type -> {
                LifeConditionHolder(parent.getItemView(layoutId))
            }
            else -> {
                // Any type other than the four above, including the ad type, gets an ad holder,
                // and it is the only holder given the Activity.
                WeatherAdHolder(activity ,parent.getItemView(layoutId))
            }
        }

    /**
     * Binding is skipped for any holder that is not a BaseWeatherViewHolder.
     */
    override fun convert(helper: BaseViewHolder, item: BaseWeatherBean) {
        (helper as? BaseWeatherViewHolder)?.convert(helper, item)
    }

}
