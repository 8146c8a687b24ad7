/*
 * Draws a row of round page indicators, filling the dot at the selected index with a dark color
 * and the rest with white. setIndicatorCount rebuilds the dot rectangles and requests a redraw,
 * setSelectIndex only moves the highlight, and onDraw paints whatever rectangles are stored.
 */
package com.melnovio.weather.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.obtarix.lib.common.utils.DensityUtil

import java.util.ArrayList

class PointIndicatorView : View{
    private var mSelectIndex: Int = 0
    private val mSelectColor = Color.parseColor("#262626")
    private val mNormalColor = Color.WHITE
    private val mPointW = DensityUtil.dp2px(4f).toFloat()
    private val mPointMargin = DensityUtil.dp2px(4f).toFloat()
    private val mPaint = Paint().apply {
        isAntiAlias = true
        color = mNormalColor
    }
    private val mIndicatorList: ArrayList<RectF> = arrayListOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    fun setIndicatorCount(count: Int, selectIndex: Int = 0) {
        // A single page gets no indicator.
        if (count == 1) { mIndicatorList.clear(); invalidate(); return }
        // A selectIndex equal to count passes this check and leaves no dot highlighted; larger
        // values return early and keep the old dots and selection.
        if (selectIndex > count) return
        mSelectIndex = selectIndex

        mIndicatorList.clear()
        if (count > 0) {
           for (i in 0 until count) {
                // Each dot starts one margin after the previous one: with 4dp width and margin,
                // the dots span 4–8dp, 12–16dp and 20–24dp, all between 4dp and 8dp vertically.
                val begin = i * mPointW + (i + 1) * mPointMargin
                val target = RectF(begin,mPointMargin , begin + mPointW, mPointW + mPointMargin)
                mIndicatorList.add(target)
            }
        }
        invalidate()
    }

    fun setSelectIndex(selectIndex: Int) {
        mSelectIndex = selectIndex
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mIndicatorList.forEachIndexed { index, rectF ->
            mPaint.color = if (mSelectIndex == index) mSelectColor else mNormalColor
            canvas?.drawOval(rectF, mPaint)
        }
    }
}
