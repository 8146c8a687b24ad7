/*
 * Binds a LifeConditionDataBean into a three-column grid of life-condition entries. Each entry's
 * name picks an icon and text colour through WeatherResourceUtils.
 */
package com.melnovio.weather.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnovio.weather.R
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.LifeConditionDataBean
import com.melnovio.weather.bean.LifeConditionBean
import com.melnovio.weather.utils.WeatherResourceUtils
import com.melnovio.weather.view.viewpage2.RecyclerViewAtViewPager2

class LifeConditionHolder(itemView: View) : BaseWeatherViewHolder(itemView) {

    override fun convert(helper: BaseViewHolder, weatherBean: BaseWeatherBean) {
        // Other bean types are ignored and the grid keeps its previous content.
        if (weatherBean !is LifeConditionDataBean) return

        helper.getView<RecyclerViewAtViewPager2>(R.id.rv_life_condition).apply {
            // Three columns per row, so seven entries fill rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(context, 3)
            adapter = LifeConditionDetailAdapter().apply {
                // A new adapter is created on every bind and given the list through setNewData.
                setNewData(weatherBean.list)
            }
        }
    }

    private inner class LifeConditionDetailAdapter : BaseQuickAdapter<LifeConditionBean, BaseViewHolder>(R.layout.child_life_condition) {
        override fun convert(helper: BaseViewHolder, item: LifeConditionBean) {
            // getLifeConditionRes returns a pair keyed on the entry name, destructured into a text
            // colour and an image resource. The same colour is applied to the name text.
            val (conditionColor, conditionRes) = WeatherResourceUtils.getLifeConditionRes(item.name)
            helper.setImageResource(R.id.iv_img, conditionRes)
            helper.setTextColor(R.id.tv_life_condition, conditionColor)
            helper.setText(R.id.tv_life_condition, item.name)
            helper.setText(R.id.tv_life_condition_level, item.level)
        }
    }
}
