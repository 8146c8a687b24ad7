package com.obtarix.lib.common.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each call returns a new GradientDrawable, so changing one background never affects another view.
 */
public class ShapeDrawableUtil {
    /**
     * 颜色值为int类型 用shape作为背景
     * @param colorBack 背景色
     * @param colorLine 边框色
     * @param cornersRadius 圆角弧度
     * @param strokeWidth 边框宽度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(int colorBack, int colorLine,int cornersRadius,int strokeWidth){
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(colorBack);
        // Corner radius and stroke width are in pixels, not dp.
        backShape.setCornerRadius(cornersRadius);
        backShape.setStroke(strokeWidth, colorLine);
        return backShape;
    }

    /**
     * 颜色值为int类型 用shape作为背景
     * @param colorBack 背景色
     * @param colorLine 边框色
     * @param cornersRadius 圆角弧度
     * @param strokeWidth 边框宽度
     * @param alpha 透明度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(int colorBack, int colorLine,int cornersRadius,int strokeWidth,int alpha){
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(colorBack);
        backShape.setCornerRadius(cornersRadius);
        backShape.setStroke(strokeWidth, colorLine);
        // Alpha runs from 0 to 255 and applies to the whole drawable, fill and stroke together.
        backShape.setAlpha(alpha);
        return backShape;
    }

    /**
     * 颜色值为String类型 用shape作为背景
     * @param colorBack 背景色
     * @param colorLine 边框色
     * @param cornersRadius 圆角弧度
     * @param strokeWidth 边框宽度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(String colorBack, String colorLine,int cornersRadius,int strokeWidth){
        GradientDrawable backShape = new GradientDrawable();
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        backShape.setColor(Color.parseColor(colorBack));
        backShape.setCornerRadius(cornersRadius);
        backShape.setStroke(strokeWidth, Color.parseColor(colorLine));
        return backShape;
    }

    /**
     * 颜色值为String类型 用shape作为背景
     * @param colorBack 背景色
     * @param colorLine 边框色
     * @param cornersRadius 圆角弧度
     * @param strokeWidth 边框宽度
     * @param alpha 透明度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(String colorBack, String colorLine,int cornersRadius,int strokeWidth,int alpha){
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(Color.parseColor(colorBack));
        backShape.setCornerRadius(cornersRadius);
        backShape.setStroke(strokeWidth, Color.parseColor(colorLine));
        backShape.setAlpha(alpha);
        return backShape;
    }

    /**
     * 颜色值为int类型 用shape作为背景
     * @param colorBack 背景色
     * @param cornersRadius 圆角弧度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(int colorBack, int cornersRadius){
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(colorBack);
        backShape.setCornerRadius(cornersRadius);
        return backShape;
    }

    /**
     * 颜色值为int类型 用shape作为背景
     * @param colorBack 背景色
     * @param cornersRadius 圆角弧度
     * @param alpha 透明度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(int colorBack, int cornersRadius,int alpha){
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(colorBack);
        backShape.setCornerRadius(cornersRadius);
        backShape.setAlpha(alpha);
        return backShape;
    }

    /**
     * 颜色值为int类型 用shape作为背景
     * @param colorBack 背景色
     * @param cornersRadius 圆角弧度
     * @param alpha 透明度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(int colorBack, float[] cornersRadius,int alpha){
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(colorBack);
        // The array needs at least 8 values: an x and y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        backShape.setCornerRadii(cornersRadius);
        backShape.setAlpha(alpha);
        return backShape;
    }

    /**
     * 颜色值为String类型 用shape作为背景
     * @param colorBack 背景色
     * @param cornersRadius 圆角弧度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(String colorBack, int cornersRadius){
        // A bad color string throws here, before any drawable is built.
        int backInt = Color.parseColor(colorBack);
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(backInt);
        backShape.setCornerRadius(cornersRadius);
        return backShape;
    }

    /**
     * 颜色值为String类型 用shape作为背景
     * @param colorBack 背景色
     * @param cornersRadius 圆角弧度
     * @param alpha 透明度
     * @return GradientDrawable
     */
    public static GradientDrawable getShapeDrawable(String colorBack, int cornersRadius,int alpha) {
        int backInt = Color.parseColor(colorBack);
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(backInt);
        backShape.setCornerRadius(cornersRadius);
        backShape.setAlpha(alpha);
        return backShape;
    }

    /**
     *
     * @param colorLine 边框颜色
     * @param cornersRadius 圆角弧度
     * @param strokeWidth 边框宽度
     * @return GradientDrawable
     */
    public static GradientDrawable getBorderDrawable(int colorLine,int cornersRadius,int strokeWidth) {
        // No fill color is set, so the inside stays transparent and only the border is drawn.
        GradientDrawable strokeShape = new GradientDrawable();
        strokeShape.setCornerRadius(cornersRadius);
        strokeShape.setStroke(strokeWidth,colorLine);
        return strokeShape;
    }

    /**
     * The other overloads do the same thing. Which one is chosen depends on the declared type of
     * the argument.
     */
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    public static void setBackgroundDrawable(TextView textView, Drawable drawable) {
        textView.setBackgroundDrawable(drawable);
    }

    public static void setBackgroundDrawable(RelativeLayout relativeLayout, Drawable drawable) {
        relativeLayout.setBackgroundDrawable(drawable);
    }

    public static void setBackgroundDrawable(LinearLayout linearLayout, Drawable drawable) {
        linearLayout.setBackgroundDrawable(drawable);
    }
}
