/*
 * Draws two smoothed temperature curves, one from day values and one from night values, across
 * evenly spaced columns, dimming segments before a chosen index. setTempDay, setTempNight,
 * setToday and setNotDouble only store state; none requests a redraw. Each onDraw recomputes x
 * positions from the current width, maps both series onto one shared vertical scale, then draws
 * each curve with drawChart. mXAxis, mYAxisDay and mYAxisNight carry results between these steps
 * and are resized only in setTempDay.
 */
package com.melnovio.weather.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.melnovio.weather.R;

import java.util.Arrays;

public class DoubleLineChartView extends View {

    /**
     * Pixel sizes set from display density in init; mSpace plus mRadius is the empty margin kept
     * above and below the curves.
     */
    private float mDensity, mRadius, mSpace, mRadiusToday, mTextSpace, mTextSize;
    private int mHeight, mColorDay, mColorNight, mPointColorDay, mPointColorNight;
    private Paint mLinePaint, mPointPaint, mTextPaint;
    /**
     * Column count; starts at 15 and becomes the day array's length in setTempDay. drawChart uses
     * it to tell whether a next point exists.
     */
    private int LENGTH = 15;
    private float[] mXAxis = new float[LENGTH];
    private float[] mYAxisDay = new float[LENGTH];
    private float[] mYAxisNight = new float[LENGTH];
    private int[] mTempDay = new int[LENGTH];
    private int[] mTempNight = new int[LENGTH];
    /**
     * Column index of the current day; segments starting before it are dimmed.
     */
    private int today;
    /**
     * When true only the day curve is drawn, but night values still shape the shared scale.
     */
    private boolean isNotDouble;
    private Paint mVectorPaint;

    public DoubleLineChartView(Context context) {
        super(context);
        init();
    }

    public DoubleLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDensity = getResources().getDisplayMetrics().density;
        // Text follows scaledDensity, so it tracks the user's font scale; radii and spacing follow
        // plain density.
        mTextSize= getResources().getDisplayMetrics().scaledDensity*13;
        mRadius = 3 * mDensity;
        mRadiusToday=5*mDensity;
        mSpace = mRadius;
        mTextSpace = 10 * mDensity;

        mColorDay = getResources().getColor(R.color.home_15day_day_line_color);
        mColorNight = getResources().getColor(R.color.home_15day_night_line_color);
        mPointColorDay=getResources().getColor(R.color.home_15day_day_point_color);
        mPointColorNight=getResources().getColor(R.color.home_15day_night_point_color);
        // A software layer lets the shadow layer set on mLinePaint render under drawn paths.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        int textColor = getResources().getColor(R.color.white);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(mDensity);
        mLinePaint.setStyle(Paint.Style.STROKE);


        mPointPaint=new Paint();
        mPointPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mVectorPaint = new Paint();
        mVectorPaint.setAntiAlias(true);
        mVectorPaint.setColor(Color.parseColor("#E0E0E0"));
        mVectorPaint.setStyle(Paint.Style.STROKE);
        mVectorPaint.setStrokeWidth(0.5f + 1.0f * mDensity);
        mVectorPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Exceptions from layout or drawing are caught and printed, so a bad data set leaves the
        // chart partly drawn instead of crashing the view.
        try {
            setHeightAndXAxis();
            computeYAxisValues();
            drawChart(canvas, R.color.home_15day_day_shadow_color,
                    mColorDay,
                    mPointColorDay,
                    mTempDay,
                    mYAxisDay, 0);

            if (!isNotDouble) {
                drawChart(canvas, R.color.home_15day_day_night_shadow_color,
                        mColorNight,
                        mPointColorNight,
                        mTempNight,
                        mYAxisNight, 1);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void computeYAxisValues() {
        int[] tempday = mTempDay;
        Log.d("dyp", "tempday  "+ Arrays.toString(tempday));
        // With fewer than two values in either series, the y arrays keep their previous contents.
        if (tempday == null || tempday.length < 2) {
            return;
        }
        int[] tempnight = mTempNight;
        if (tempnight == null || tempnight.length < 2) {
            return;
        }

        // Min and max start past any real value, so the scan below takes them from real entries
        // only.
        int tempMinDay = Integer.MAX_VALUE;
        int tempMaxDay = Integer.MIN_VALUE;
        for (int aTempday : tempday) {
            // Entries of -1000 are skipped, so they affect neither the minimum nor the maximum.
            if (aTempday != -1000) {
                if (aTempday < tempMinDay) {
                    tempMinDay = aTempday;
                }
                if (aTempday > tempMaxDay) {
                    tempMaxDay = aTempday;
                }
            }
        }
        int tempMinNight = Integer.MAX_VALUE;
        int tempMaxNight = Integer.MIN_VALUE;
        for (int aTempnight : tempnight) {
            if (aTempnight != -1000) {
                if (aTempnight < tempMinNight) {
                    tempMinNight = aTempnight;
                }

                if (aTempnight > tempMaxNight) {
                    tempMaxNight = aTempnight;
                }
            }
        }
        // Both curves share one scale, from the lower minimum to the higher maximum, so day and
        // night heights compare directly.
        int tempMin = tempMinNight < tempMinDay ? tempMinNight : tempMinDay;
        int tempMax = tempMaxDay > tempMaxNight ? tempMaxDay : tempMaxNight;

        float range = tempMax - tempMin;
        float minYAxis = mSpace + mRadius;
        float maxYAxis = mHeight - minYAxis;
        float valueRange = maxYAxis - minYAxis;


// When all valid values are equal, range is zero and the ratio below would divide by it, so valid
// columns go to the vertical middle instead.
if (range == 0) {
    for (int i = 0; i < tempday.length; i++) {
        // A column keeps its points only when both its day and night values are present. Otherwise
        // both y values become -1000, and drawChart skips that column in both curves.
        if (tempday[i] != -1000&&tempnight[i] != -1000) {
            float middleY= minYAxis + valueRange / 2;
        mYAxisDay[i]=middleY;
        mYAxisNight[i] = middleY;
    } else {
        //数据无效
        mYAxisDay[i] = -1000;
        mYAxisNight[i] = -1000;
    }
    }
} else {
    float ratio = valueRange / range;
        for (int i = 0; i < tempday.length; i++) {
        if (tempday[i] != -1000&&tempnight[i] != -1000) {
            // Canvas y grows downward, so warmer means smaller y. Example: height 200 and density
            // 2 give margin 12 and valueRange 176; min 10 and max 30 give ratio 8.8, so 30 maps to
            // 12 and 10 maps to 188.
            mYAxisDay[i] = mHeight - (tempday[i] - tempMin) * ratio - minYAxis;
        mYAxisNight[i]= mHeight - (tempnight[i] - tempMin) * ratio - minYAxis;
    } else {
        //数据无效
        mYAxisDay[i] = -1000;
        mYAxisNight[i] = -1000;
    }
}

}
    }

    private void drawChart(Canvas canvas, int shadowColorRes, int lineColor, int pointColor
            , int[] tempDay, float[] yAxis, int diff) {
        mLinePaint.setColor(lineColor);
        mPointPaint.setColor(pointColor);
        // shadowColorRes is a color resource id and is resolved here. The other colors arrive already
        // resolved.
        mLinePaint.setShadowLayer(4, 0, 4, getContext().getResources().getColor(shadowColorRes));

        Point point1 = new Point();
        Point point2 = new Point();

        for (int i = 0; i < tempDay.length; i++) {
            if (yAxis[i] != -1000) {
                // The last index has no following point, and a point before a missing one has no
                // segment to it, so each gets only a circle.
                if (i < LENGTH - 1 && yAxis[i + 1] != -1000) {



                    point1.y = (int) yAxis[i];
                    point1.x = (int) mXAxis[i];
                    point2.y = (int) yAxis[i + 1];
                    point2.x = (int) mXAxis[i + 1];

                    // Both control points sit at the horizontal midpoint, each at its own
                    // endpoint's height, so every segment leaves and enters its points
                    // horizontally and adjacent segments join smoothly.
                    int middle = (point1.x + point2.x) / 2;
                    Point ctrlPoint1 = new Point();
                    Point ctrlPoint2 = new Point();
                    ctrlPoint1.y = point1.y;
                    ctrlPoint1.x = middle;
                    ctrlPoint2.y = point2.y;
                    ctrlPoint2.x = middle;

                    Path path = new Path();
                    path.moveTo(point1.x, point1.y);
                    path.cubicTo(ctrlPoint1.x, ctrlPoint1.y,
                            ctrlPoint2.x, ctrlPoint2.y,
                            point2.x, point2.y);

                    // Segments starting before today use alpha 102 (40%); the one starting at
                    // today and all later ones are opaque.
                    if(i < today){
                        mLinePaint.setAlpha((int) (255*0.4f));
                    }else{
                        mLinePaint.setAlpha(255*1);
                    }

                    // The segment leaving column i is drawn before that column's circle, so each
                    // circle covers the ends of the lines meeting it.
                    canvas.drawPath(path, mLinePaint);
                }

                //画点
                if (i == today) {
                    mPointPaint.setColor(pointColor);
                    mPointPaint.setAlpha(255*1);
                    canvas.drawCircle(mXAxis[i], yAxis[i], mRadius, mPointPaint);

                } else {
                    if (i < today) {
                        mPointPaint.setAlpha(255*1);
                        canvas.drawCircle(mXAxis[i], yAxis[i], mRadius, mPointPaint);
                    } else {
                        mPointPaint.setColor(pointColor);
                        mPointPaint.setAlpha(255*1);
                        canvas.drawCircle(mXAxis[i], yAxis[i], mRadius, mPointPaint);
                    }
                }
            }
        }
    }

    /**
     * diff 0 puts the value and a degree sign above the point, clearing the radius plus
     * mTextSpace. diff 1 puts it below, adding one text height because the y is the baseline.
     * Other values draw nothing.
     */
    private void drawText(Canvas canvas, Paint textPaint, int index, int[] tempDay, float[] yAxis, int diff) {
        if (diff == 0) {
		//底部第一条线上方的文本
            canvas.drawText(tempDay[index] + "°",
                    mXAxis[index], yAxis[index] - mRadius - mTextSpace, textPaint);
        } else if (diff == 1) {
		//底部第二条线下方的文本
            canvas.drawText(tempDay[index] + "°",
                    mXAxis[index], yAxis[index] + mTextSpace + mTextSize, textPaint);
        }
    }

    /**
     * Same placement as drawText, but prints the bare number with no degree sign.
     */
    private void drawTextSingln(Canvas canvas, Paint textPaint, int index, int[] tempDay, float[] yAxis, int diff) {
        if (diff == 0) {
            //底部第一条线上方的文本
            canvas.drawText("" + tempDay[index],
                    mXAxis[index], yAxis[index] - mRadius - mTextSpace, textPaint);
        } else if (diff == 1) {
            //底部第二条线下方的文本
            canvas.drawText("" + tempDay[index],
                    mXAxis[index], yAxis[index] + mTextSpace + mTextSize, textPaint);
        }
    }


    private void setHeightAndXAxis() {
        mHeight = getHeight();
        int width = getWidth();
        // Splits the width into equal slots, one per column, and centers each x in its slot.
        // Example: width 300 and 15 columns give diff 10, so x runs 10, 30, 50 up to 290.
        int diff = width / (mXAxis.length*2);
        for (int i = 0; i < LENGTH; i++) {
            mXAxis[i] = diff + i * 2 * diff;
        }
    }

    public void setTempDay(int[] temp) {
        mTempDay = temp;
        // All three position arrays are reallocated at the new length. The night array must be at
        // least this long, because computeYAxisValues indexes it with the same i.
        LENGTH = temp.length;
        mXAxis = new float[LENGTH];
        mYAxisDay = new float[LENGTH];
        mYAxisNight = new float[LENGTH];
    }

    public void setTempNight(int[] temp) {
        this.mTempNight = temp;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public void setNotDouble(boolean notDouble) {
        isNotDouble = notDouble;
    }
}
