package com.melnovio.weather.view.viewpage2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import kotlin.math.abs

/**
 * A horizontal scroller inside a ViewPager2 page: it keeps a sideways drag while it can still
 * scroll that way, and hands the drag to the pager at its ends or for vertical moves.
 */
class HorizontalScrollViewAtViewPager2 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    HorizontalScrollView(context, attr) {
    private var mStartX = 0f
    private var mStartY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = ev.x
                mStartY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - mStartX
                parent?.requestDisallowInterceptTouchEvent(
                    abs(dx) > abs(ev.y - mStartY) && canScrollHorizontally(if (dx < 0) 1 else -1)
                )
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
