/*
 * Glide bitmap transformation that draws the source through a clamped BitmapShader into a rounded
 * rectangle inset by the margin. The output is a pooled ARGB_8888 bitmap the size of the source.
 * equals, hashCode and updateDiskCacheKey are all built from radius, margin and corner type, so
 * Glide's caches treat two instances with equal values as one transformation.
 */
package com.obtarix.lib.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap (radius in px), drawn inside a margin of transparent pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Prefix of every cache key this class builds; changing it gives new keys for all earlier
     * results.
     */
    private static final String ID = "com.obtarix.lib.common.image.RoundedCornersTransformation";

    public enum CornerType {
        ALL
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result takes the source's own width and height, so no scaling to outWidth and
        // outHeight happens here.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Keeps the corners and margin, which nothing draws over, transparent in the output.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps each source pixel to the same spot, so a margin crops rather than
        // shrinks: with margin 10 on a 100x100 source, the shape spans 10 to 90 and shows source
        // pixels 10 to 90.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).mRadius == mRadius
                && ((RoundedCornersTransformation) o).mMargin == mMargin
                && ((RoundedCornersTransformation) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return (ID + mRadius + "," + mMargin + "," + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Hashes the same string as hashCode, encoded with Glide's CHARSET, so the disk cache key
        // changes whenever radius, margin or corner type changes.
        messageDigest.update((ID + mRadius + "," + mMargin + "," + mCornerType).getBytes(CHARSET));
    }
}
