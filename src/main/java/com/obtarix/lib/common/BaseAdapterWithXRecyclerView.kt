/*
 * Adapter base for lists shown in an XRecyclerView, where adapter positions are one ahead of data
 * indices. The four click and long-click overrides lower the position by one before
 * BaseQuickAdapter handles it. The two lookup helpers convert between data and positions with the
 * same one-step shift. With any other RecyclerView, positions pass through unchanged.
 */
package com.obtarix.lib.common

import android.view.View

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.xrecyclerview.XRecyclerView

/**
 * 解决BaseQuickAdapter+XRecyclerView 的条目偏移处理
 */
abstract class BaseAdapterWithXRecyclerView<T,VH : BaseViewHolder> (  @LayoutRes private val layoutResId: Int) : BaseQuickAdapter<T,VH>(layoutResId){

    /**
     * The check is made on every click, so the same adapter works in either kind of list.
     */
    override fun setOnItemChildClick(v: View, position: Int) {
        super.setOnItemChildClick(v, position - if (recyclerView is XRecyclerView) 1 else 0)
    }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position - if (recyclerView is XRecyclerView) 1 else 0)
    }

    override fun setOnItemLongClick(v: View, position: Int): Boolean {
        return super.setOnItemLongClick(v, position - if (recyclerView is XRecyclerView) 1 else 0)
    }

    override fun setOnItemChildLongClick(v: View, position: Int): Boolean {
        return super.setOnItemChildLongClick(v, position - if (recyclerView is XRecyclerView) 1 else 0)
    }

    /**
     * Adds 1 for the refresh header row, which an XRecyclerView always has, as the click handlers
     * above count it. For example, data index 2 becomes adapter position 3.
     */
    fun getDataPosition(d : T) : Int = if (recyclerView is XRecyclerView) data.indexOf(d) + 1 else data.indexOf(d)

    /**
     * This is the inverse of getDataPosition and returns null rather than throwing when out of
     * range. Under XRecyclerView, position 3 gives data[2], and position 0 (the header row) gives
     * null.
     */
    fun getDataByPosition(position : Int) : T? = if(recyclerView is XRecyclerView) if(((position - 1) in 0 until data.size)) data[position - 1] else null else if(position in 0 until data.size) data[position] else null

}
