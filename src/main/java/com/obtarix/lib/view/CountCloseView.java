/*
 * Draws a round countdown badge. While the count is positive it strokes a ring and centres the
 * number inside it. At zero or below it draws an X instead. startCountDown posts a Runnable that
 * lowers the count once a second, redraws, and makes the view clickable only on the last ticks.
 * Colours and stroke width come from the CountCloseView styleable attributes.
 */
package com.obtarix.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obtarix.lib.R;

public class CountCloseView extends View {
    private final Paint mPaint = new Paint();
    private final int mRoundColor;
    private final int mContentColor;
    private final float mRoundWidth;
    private int mDownTime;
    private Runnable mCountDown;

    public CountCloseView(Context context) {
        this(context,null);
    }

    public CountCloseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountCloseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountCloseView);

        //获取自定义属性和默认值
        mRoundColor = typedArray.getColor(R.styleable.CountCloseView_CountRoundColor, Color.WHITE);
        mContentColor = typedArray.getColor(R.styleable.CountCloseView_CountContentColor, Color.WHITE);
        // getDimension returns pixels, so a missing attribute gives a 2-pixel stroke.
        mRoundWidth = typedArray.getDimension(R.styleable.CountCloseView_CountSize, 2);
        typedArray.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the centre x and y come from the width, so the drawing is laid out for a square
        // view.
        int centre = getWidth() / 2; //获取圆心的x坐标
        float innerRadius = centre;
        //画圆圈
        innerRadius = innerRadius - mRoundWidth / 2; //圆环的半径
        mPaint.setColor(mRoundColor); //设置圆环的颜色
        mPaint.setStyle(Paint.Style.STROKE); //设置空心
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mContentColor);
        if (mDownTime > 0) {
            canvas.drawCircle(centre, centre, (int) innerRadius, mPaint); //画出圆环
            //显示文字
            String text = String.valueOf(mDownTime);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(1.3F * centre);
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // Centres the ascent-to-descent box vertically. Ascent is negative, so subtracting it
            // moves the baseline down. Height 60, ascent -36 and descent 9 give (60-45)/2+36 = 43.
            int baseline = (getHeight() - (fontMetrics.descent - fontMetrics.ascent)) / 2 - fontMetrics.ascent;
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, centre, baseline, mPaint); //画出倒计时数字
        } else {
            // The X spans from one third to five thirds of the half-width. A width of 60 gives
            // lines from (10,10) to (50,50) and from (10,50) to (50,10).
            int partWidth = centre / 3;
            float start = partWidth;
            float end = partWidth * 5;
            canvas.drawLine(start, start, end
                    , end, mPaint);
            canvas.drawLine(start, end
                    , end, start, mPaint);
        }
    }

    /**
     * The count drops by one each second. The view becomes clickable on the ticks that move it to
     * 0 and to -1, and ticking stops after -1. A new start replaces a countdown still running.
     */
    public void startCountDown(int count){
        mDownTime = count;
        setClickable(false);
        // Cancels the Runnable of an earlier start, so two ticks never lower the count at once.
        removeCallbacks(mCountDown);
        postDelayed(mCountDown = new Runnable() {
            @Override
            public void run() {
                if (mDownTime >= 0) {
                    // With a count of 3 the ticks see 3, 2, 1, 0 and -1. Clicks are enabled on the
                    // ticks that see 1 and 0, and the tick that sees -1 posts nothing more.
                    setClickable(mDownTime == 0 || mDownTime == 1);
                    mDownTime--;
                    invalidate();
                    postDelayed(this, 1000);
                }
            }
        }, 1000);


        // Shows the starting number at once instead of waiting for the first tick.
        invalidate();
    }


}
