/*
 * Draws a small animated equalizer of three rounded vertical bars that grow upward from the bottom
 * edge. startAnim sets a flag and requests a draw. Each onDraw then advances every bar's height
 * factor by its rate, reverses the rate when the factor leaves its band, draws the bars and
 * schedules the next frame 32 ms later, so the loop keeps going only while the flag is set.
 * stopAnim clears the flag and resets the factors, which leaves the bars at their base heights.
 */
package com.weather.audio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.obtarix.lib.common.utils.DensityUtil

class AudioPlayingView constructor(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    //画笔
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //绘制竖线的宽度
    private val mVoiceLineWidth = DensityUtil.dp2px(2f)

    //画笔颜色
    private var mVoiceLineColor = Color.parseColor("#1E9DFF")

    //竖线间隔
    private val mLineSpace = DensityUtil.dp2px(2.5f)

    //内容部分的宽度(包含间隔)
    private val mContentWidth = mVoiceLineWidth * 5 + mLineSpace * 4

    //控件中线位置的坐标点(X轴、Y轴)
    private var mCenterX = 0
    private var mCenterY = 0

    //竖线的基础高度
    private val mHeightArray = IntArray(3)

    //变化的速率
    private val mChangeRateArray = FloatArray(3)

    //竖线高度倍数变化率
    private val mPercentArray = FloatArray(3)

    //开始或者停止动画
    private var mIsStartAnim = false

    private var isReverse = false
    /**
     * Scales both the measured height and each drawn bar. setHeightMultiple only stores the value,
     * so it takes effect on the next measure and draw.
     */
    private var heightMultiple = 1f
    private var longPercent = 1f

    fun setHeightMultiple(multiple: Float) {
        heightMultiple = multiple
    }

    fun isRunning(): Boolean {
        return mIsStartAnim
    }

    fun startAnim() {
        mIsStartAnim = true
        for (i in mPercentArray.indices) {
            // The factors restart at 1, but the rates keep the sign they had when the last run
            // stopped. An outer bar with a negative rate therefore first drops below 1 and then
            // flips straight back up.
            mPercentArray[i] = 1f
        }
        postInvalidate()
    }

    fun stopAnim() {
        mIsStartAnim = false
        for (i in mPercentArray.indices) {
            mPercentArray[i] = 1f
        }
        postInvalidate()
    }

    /**
     * 竖线颜色
     * @param color 颜色
     */
    fun setVoiceLineColor(color: Int) {
        mVoiceLineColor = color
        mPaint.color = mVoiceLineColor
    }

    /**
     * 构造方法
     * @param context
     */
    constructor(context: Context) : this(context, null) {}

    init {
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.color = mVoiceLineColor
        mPaint.strokeWidth = mVoiceLineWidth.toFloat()
        //竖线的高度
        mHeightArray[0] = DensityUtil.dp2px(2f)
        mHeightArray[1] = DensityUtil.dp2px(10f)
        mHeightArray[2] = DensityUtil.dp2px(2f)

        //竖线高度变化的速率
        mChangeRateArray[0] = 0.1f
        mChangeRateArray[1] = -0.06f
        mChangeRateArray[2] = 0.2f

        //竖线高度变化率
        mPercentArray[0] = 1f
        mPercentArray[1] = 1f
        mPercentArray[2] = 1f

        longPercent = 1f

    }

    /**
     * Width is the five-line content width plus two more line widths, e.g. if dp2px gave 4 for 2f
     * and 5 for 2.5f, the width is 4*5 + 5*4 + 4*2 = 48. Height is the middle bar's base height
     * times heightMultiple.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //限制本View的宽高
        setMeasuredDimension(mContentWidth + mVoiceLineWidth * 2,
            (mHeightArray[1]* heightMultiple).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //获取宽高变化后的中心点坐标
        mCenterX = w / 2
        mCenterY = h / 2
    }

    override fun onDraw(canvas: Canvas) {
        //如果动画进行中
        if (mIsStartAnim) {
            //改变高度变化率
            for (i in mPercentArray.indices) {
                // Outer bars (even index) bounce between 1x and 2x their base height, and the
                // middle bar bounces between 0.5x and 1x. The sign flips only after a factor
                // crosses its limit, so it can pass the limit by up to one step, e.g. the middle
                // bar goes 0.94, 0.88 and so on to about 0.46 after nine steps of -0.06, and only
                // then does its rate turn to +0.06.
                mPercentArray[i] = mPercentArray[i] + mChangeRateArray[i]

                //因为中间竖线要比两边的高，所以要做分开判断
                if (i % 2 == 0) {
                    //如果大于2倍，则乘以-1将当前变化率变为负数
                    if (mPercentArray[i] > 2f) {
                        mChangeRateArray[i] = mChangeRateArray[i] * -1
                    } else if (mPercentArray[i] < 1) { //如果小于1倍，则乘以-1将当前变化率变为正数
                        mChangeRateArray[i] = mChangeRateArray[i] * -1
                    }
                } else {
                    //如果小于0.5倍，则乘以-1将当前变化率变为正数
                    if (mPercentArray[i] < 0.5) {
                        mChangeRateArray[i] = mChangeRateArray[i] * -1
                    } else if (mPercentArray[i] > 1) { //如果大于1倍，则乘以-1将当前变化率变为负数
                        mChangeRateArray[i] = mChangeRateArray[i] * -1
                    }
                }
            }
        }

        for (i in mHeightArray.indices) {
            if (i % 2 == 0) {
                //画竖线，x轴 = 中线的坐标 -（内容部分的宽度 /2） + （竖线间隔 + 竖线宽度） * 当前循环到的数量
                drawLine(
                    canvas, mCenterX - mContentWidth / 2f + (mLineSpace + mVoiceLineWidth) * i,
                    mHeightArray[i] * mPercentArray[i]
                )
            } else {
                //画竖线，x轴 = 中线的坐标 -（内容部分的宽度 /2） + （竖线间隔 + 竖线宽度） * 当前循环到的数量
                drawLine(
                    canvas, mCenterX - mContentWidth / 2f + (mLineSpace + mVoiceLineWidth) * i,
                    mHeightArray[i] * mPercentArray[i]
                )
            }
        }

        if (mIsStartAnim) {
            //重画
            postInvalidateDelayed(32)
        }
    }

    /**
     * 画线
     * @param x x轴
     * @param lineHeight 线条高度
     */
    private fun drawLine(canvas: Canvas?, x: Float, lineHeight: Float) {
        // Bars start at y = 2 * mCenterY, which is the bottom edge when the height is even, and
        // extend upward. Their length is the already scaled base height multiplied by
        // heightMultiple a second time.
        canvas?.drawLine(x, mCenterY * 2f - lineHeight*heightMultiple, x, mCenterY * 2f, mPaint)
    }
}
