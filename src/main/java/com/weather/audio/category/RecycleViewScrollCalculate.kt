/*
 * Tracks which adapter positions of a RecyclerView have come into view and reports each newly seen
 * one through onNewItemIn. calculateScroll must be called with each scroll delta: the first call
 * with dy of 0 and enough children records the visible range and reports all of it. Later calls
 * compare the edge child's position with the stored firstPosition or lastPosition and report only
 * a position beyond it.
 */
package com.weather.audio.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView滚动监听功能
 */
class RecycleViewScrollCalculate(
    loadMoreEnable: Boolean = false,
    private val onNewItemIn: ((position: Int) -> Unit)? = null//即将滑入屏幕的item position
) {
    private var firstView: View? = null
    private var lastView: View? = null
    private var tempPosition = 0

    /**
     * Adapter positions of the first and last visible children as of the last call; both at -1
     * means the initial range has not been recorded yet.
     */
    private var firstPosition = -1
    private var lastPosition = -1

    private var direction = "2"

    /**
     * With loadMoreEnable, the first pass needs more than one child, so a lone load-more footer is
     * not taken as the initial range.
     */
    private var ignoreCount = 0//过滤上拉加载更多

    init {
        ignoreCount = if (loadMoreEnable) 1 else 0
    }

    fun calculateScroll(dy: Int, recyclerView: RecyclerView) {
        // Once either position is set, a dy of 0 falls to the else branch and is handled like a
        // downward scroll.
        if (dy == 0 && firstPosition == -1 && lastPosition == -1) {
            if (recyclerView.childCount > ignoreCount) {
                firstView = recyclerView.getChildAt(0)
                lastView = recyclerView.getChildAt(recyclerView.childCount - 1)
                if (firstView != null) {
                    firstPosition = recyclerView.getChildAdapterPosition(firstView!!)
                }
                if (lastView != null) {
                    lastPosition = recyclerView.getChildAdapterPosition(lastView!!)
                }
                onNewItemsIn(firstPosition, lastPosition)
            }
        } else {
            if (dy > 0) {//向上滑动
                lastView = recyclerView.getChildAt(recyclerView.childCount - 1)
                if (lastView != null) {
                    tempPosition = recyclerView.getChildAdapterPosition(lastView!!)
                    // Only a position past the highest seen is reported; with lastPosition 5 and a
                    // new last child at 6, position 6 is reported once and later calls still at 6
                    // report nothing.
                    if (tempPosition > lastPosition) {
                        doNewItemIn(tempPosition, "1")
                        lastPosition = tempPosition
                    }
                    //更新第一个
                    firstView = recyclerView.getChildAt(0)
                    if (firstView != null) {
                        // The first position is refreshed without reporting, so a later downward
                        // scroll compares against the current top rather than the initial one.
                        firstPosition = findFirstPosition(recyclerView.getChildAdapterPosition(firstView!!))
                    }
                }

            } else {//向下滑动
                firstView = recyclerView.getChildAt(0)
                if (firstView != null) {
                    tempPosition = recyclerView.getChildAdapterPosition(firstView!!)
                    tempPosition = findFirstPosition(tempPosition)
                    // Mirrors the upward case: only a position above the lowest recorded one is
                    // reported, and the bottom edge is then refreshed silently.
                    if (tempPosition < firstPosition) {
                        doNewItemIn(tempPosition, "2")
                        firstPosition = tempPosition
                    }
                    //更新最后一个
                    lastView = recyclerView.getChildAt(recyclerView.childCount - 1)
                    if (lastView != null) {
                        lastPosition = recyclerView.getChildAdapterPosition(lastView!!)
                    }
                }
            }
        }
    }

    /**
     * 顶部即将进入的位置
     */
    private fun findFirstPosition(position: Int): Int {
        return position
    }

    private fun doNewItemIn(position: Int, type: String) {
        onNewItemIn?.invoke(position)
    }

    private fun onNewItemsIn(firstPosition: Int, lastPosition: Int) {//List个数比屏幕还少时，直接进来
        // Skips a range whose end is before its start, such as when the last child has no adapter
        // position (-1); children at 0 to 5 report 0, 1, 2, 3, 4, 5 in order.
        if (onNewItemIn != null && firstPosition <= lastPosition) {
            for (position in firstPosition..lastPosition) {
                onNewItemIn.invoke(position)
            }
        }
    }

}
