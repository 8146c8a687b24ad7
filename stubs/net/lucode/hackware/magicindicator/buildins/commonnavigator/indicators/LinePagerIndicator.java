// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry here.
// A line under the current title that slides to the next one as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * Draws a line of the first colour under the titles, whose ends slide toward the next title
 * through the start and end interpolators.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float roundRadius;
    private float lineHeight;
    private float lineWidth;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<View> titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * d;
        lineWidth = 10 * d;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /**
     * Only the first colour is used; the library blends colours between titles as the pager moves.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onPositionDataProvide(List<View> titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        View cur = titles.get(Math.min(position, titles.size() - 1));
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        float curL = left(cur), curR = right(cur), nextL = left(next), nextR = right(next);
        float l = curL + (nextL - curL) * startInterpolator.getInterpolation(offset);
        float r = curR + (nextR - curR) * endInterpolator.getInterpolation(offset);
        rect.set(l, getHeight() - lineHeight, r, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    /**
     * MODE_WRAP_CONTENT spans the whole title here, as MODE_MATCH_EDGE does; the library fits the
     * line to the title's text.
     */
    private float left(View v) {
        return mode == MODE_EXACTLY ? v.getLeft() + (v.getWidth() - lineWidth) / 2 : v.getLeft();
    }

    private float right(View v) {
        return mode == MODE_EXACTLY ? v.getLeft() + (v.getWidth() + lineWidth) / 2 : v.getRight();
    }
}
