/*
 * Binds each MainCategoryBean's image and local name into a grid cell.
 */
package com.weather.audio

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weather.audio.bean.MainCategoryBean

class MainCategoryAdapter : BaseQuickAdapter<MainCategoryBean, BaseViewHolder>(R.layout.adapter_main_category_item) {
    override fun convert(holder: BaseViewHolder, item: MainCategoryBean) {
        holder.setImageResource(R.id.iv_pic_root, item.resourceId)
        // Item 6 shows only its image, matching the fragment's full-width span for that position.
        if (getItemPosition(item) == 6) return
        holder.setText(R.id.tv_title, item.localName)
    }
}
