package com.melnovio.weather.view.viewpage2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * Pull-to-refresh inside a ViewPager2 page: a drag that starts sideways is left to the pager, so
 * swiping between pages does not start a refresh.
 */
class SwipeRefreshLayoutAtViewPager2 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    SwipeRefreshLayout(context, attr) {
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mStartX = 0f
    private var mStartY = 0f
    private var mSideways = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = ev.x
                mStartY = ev.y
                mSideways = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - mStartX)
                if (mSideways || (dx > mTouchSlop && dx > abs(ev.y - mStartY))) {
                    mSideways = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
