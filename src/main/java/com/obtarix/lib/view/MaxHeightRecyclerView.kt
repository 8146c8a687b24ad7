/*
 * RecyclerView whose measured height is capped at a fraction of the screen height, read once from
 * the max_height_percent attribute at construction.
 */
package com.obtarix.lib.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.obtarix.lib.R
import com.obtarix.lib.screen.ScreenUtils

// 自定义 RecyclerView
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {

    // 最大高度（像素）
    private var maxHeight = 0

    init {
        // 获取自定义属性值
        context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView).apply {
            // 从自定义属性中读取 max_height_percent 属性值
            val percent = getFloat(R.styleable.MaxHeightRecyclerView_max_height_percent, 0f)
            // 如果百分比有效，计算最大高度
            if (percent > 0) {
                // 根据百分比计算最大高度
                val screenHeight: Int = ScreenUtils.getScreenHeight()
                maxHeight = (screenHeight * percent).toInt()
            }
            // 回收 TypedArray，释放资源
            recycle()
        }
    }

    /**
     * Example: a screen height of 2000 px and a percent of 0.5 give a maxHeight of 1000. A
     * measured height of 1400 then becomes 1000, while 800 stays 800. A percent of 0 or less
     * leaves maxHeight at 0, so no cap applies.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        // 获取测量后的高度
        val measuredHeight = measuredHeight

        // 如果最大高度有效，限制控件高度
        if (maxHeight in 1 until measuredHeight) {
            setMeasuredDimension(measuredWidth, maxHeight)
        } else {
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }
}
