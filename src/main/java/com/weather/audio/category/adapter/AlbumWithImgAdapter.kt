/*
 * Binds album summaries to rows: a rounded cover image, the title, the recommendation reason and
 * the play count.
 */
package com.weather.audio.category.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.BaseAdapterWithXRecyclerView
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.DensityUtil
import com.weather.audio.R
import com.ximalaya.ting.android.opensdk.model.album.Album

class AlbumWithImgAdapter :
    BaseAdapterWithXRecyclerView<Album, BaseViewHolder>(R.layout.adapter_category_item) {
    override fun convert(holder: BaseViewHolder, item: Album) {
        // The 7dp corner radius is converted to pixels for the screen density before the cover
        // loads.
        ImageLoader.withCorner(
            holder.getView<ImageView>(R.id.iv_album_img),
            item.coverUrlSmall,
            DensityUtil.dp2px(7f)
        )
        holder.setText(R.id.tv_album_name, item.albumTitle)
        holder.setText(R.id.tv_album_sub_title, item.recommendReason)
        // The play count is shown raw, with no number formatting.
        holder.setText(R.id.tv_album_play_count, item.playCount.toString())
    }
}
