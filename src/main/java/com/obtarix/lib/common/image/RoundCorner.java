/*
 * A Glide transformation that redraws the bitmap into a bitmap of the same size, filling only a
 * rounded rectangle whose four corners each have their own radius. The source is painted through a
 * BitmapShader along a Path, so nothing is drawn outside the rounded outline. The output keeps the
 * source dimensions and ignores outWidth and outHeight. The disk cache key adds every radius to a
 * fixed ID, so instances with different corners cache separately.
 */
package com.obtarix.lib.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundCorner extends BitmapTransformation {

    private static final String ID = "com.obtarix.lib.RoundedCornersTransformation";
    private static byte[] ID_BYTES = ID.getBytes(CHARSET);
    /**
     * Eight values in the x,y pair order that Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left. Each corner gets equal x and y radii, giving circular arcs.
     */
    private float[] radiusArray = new float[8];

    public RoundCorner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.radiusArray[0] = topLeft;
        this.radiusArray[1] = topLeft;
        this.radiusArray[2] = topRight;
        this.radiusArray[3] = topRight;
        this.radiusArray[4] = bottomRight;
        this.radiusArray[5] = bottomRight;
        this.radiusArray[6] = bottomLeft;
        this.radiusArray[7] = bottomLeft;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null source yields null rather than an empty bitmap.
        if (source == null) return null;

        // Tries to reuse a pooled bitmap of the source size and falls back to a new ARGB_8888
        // bitmap when the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rectangle matches the source size, so the shader maps pixels one to one; CLAMP only
        // matters at the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        Path path = new Path();
        path.addRoundRect(rectF, radiusArray, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Example: RoundCorner(8, 8, 0, 0) appends "8.08.08.08.00.00.00.00.0" after the ID.
        StringBuilder builder = new StringBuilder(ID);
        for (float radius : radiusArray) {
            builder.append(radius);
        }
        messageDigest.update(ID_BYTES = builder.toString().getBytes(CHARSET));
    }
}
