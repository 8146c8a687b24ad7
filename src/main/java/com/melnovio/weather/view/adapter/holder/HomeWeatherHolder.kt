/*
 * Binds a HomeWeatherDataBean into the home header. Current conditions come from hourWeatherBean,
 * and today and tomorrow are passed to two CommonDayView children through setData.
 */
package com.melnovio.weather.view.adapter.holder

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.melnovio.weather.R
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.HomeWeatherDataBean
import com.melnovio.weather.view.CommonDayView

class HomeWeatherHolder(itemView: View) : BaseWeatherViewHolder(itemView) {

    /**
     * Built once per holder and reused on every bind, from the white_a30 colour and a 15dp size.
     */
    private val shapeBg =
        ShapeDrawableUtil.getShapeDrawable(
            AppUtils.getContext().resources.getColor(R.color.white_a30), DensityUtil.dp2px(
                15f
            )
        )

    override fun convert(helper: BaseViewHolder, item: BaseWeatherBean) {
        // Other bean types return without touching the views, so a recycled holder keeps whatever
        // it showed before.
        if (item !is HomeWeatherDataBean) {
            return
        }
        helper.apply {
            setText(R.id.tv_home_template, item.hourWeatherBean.temperature)
            setText(R.id.tv_home_weather_des, item.hourWeatherBean.weatherText)
            setText(R.id.tv_home_item_speed_value, item.hourWeatherBean.windDesc)
            setText(
                R.id.tv_update_time,
                item.hourWeatherBean.update + "发布"
            )
            getView<TextView>(R.id.tv_sky_con).let { airView ->
                airView.text = item.hourWeatherBean.airDes
                airView.background = shapeBg
            }
            getView<CommonDayView>(R.id.view_today).setData(item.todayWeatherBean)
            getView<CommonDayView>(R.id.view_tomorrow).setData(item.tomorrowWeatherBean)
            setText(
                R.id.tv_today_rain_hint,
                item.hourWeatherBean.todayTwoHoursTips)
        }
    }
}
