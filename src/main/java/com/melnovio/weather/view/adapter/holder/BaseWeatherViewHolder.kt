/*
 * Abstract holder base whose convert receives a generic BaseWeatherBean, leaving each subclass to
 * check for the subtype it draws.
 */
package com.melnovio.weather.view.adapter.holder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnovio.weather.bean.BaseWeatherBean

abstract class BaseWeatherViewHolder(itemView: View) : BaseViewHolder(itemView) {

    abstract fun convert(helper: BaseViewHolder, item: BaseWeatherBean)
}
