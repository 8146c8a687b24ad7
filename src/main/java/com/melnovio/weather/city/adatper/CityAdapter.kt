/*
 * Binds CityDb items into adapter_city cells. Each cell shows findShowStr's text on a rounded grey
 * background with a corner radius of 5dp.
 */
package com.melnovio.weather.city.adatper

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.melnovio.weather.R
import com.melnovio.weather.city.bean.CityDb

class CityAdapter : BaseQuickAdapter<CityDb, BaseViewHolder>(R.layout.adapter_city) {
    val dp2px = DensityUtil.dp2px(11f)

    /**
     * Screen width minus 18dp on each side and one 11dp gap, split three ways. On a 1080px screen
     * at density 3 this is (1080 − 108 − 33) / 3 = 313px.
     */
    private val mItemW = (
            DensityUtil.getScreenWidth() - DensityUtil.dp2px(18f) * 2 - dp2px
            ) / 3

    val radius = DensityUtil.dp2px(5f)

    override fun convert(holder: BaseViewHolder, item: CityDb) {
        val textView = holder.getView<TextView>(R.id.tv_city)
        // 设置背景
        textView.background = ShapeDrawableUtil.getShapeDrawable(Color.parseColor("#EEEEEE"), radius)
        holder.setText(R.id.tv_city, item.findShowStr())
    }
}
