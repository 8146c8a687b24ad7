/*
 * A Glide transformation that optionally center-crops the bitmap to the target size and then blurs
 * it with ImageLoader.blurBitmap at the configured radius. The disk cache key includes the radius
 * and the crop flag, so differently configured instances do not share cached results.
 */
package com.obtarix.lib.common.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.obtarix.lib.common.utils.AppUtils;

import java.security.MessageDigest;

/**
 * 模糊处理
 */
class BlurTransformer extends BitmapTransformation {


    /**
     * The default of 12 is always replaced by the constructor value.
     */
    private int mRadius = 12;

    private boolean mIsCenterCrop = false;

    private int mSampling = 1;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        if (mIsCenterCrop) {
            // Cropping first means the blur runs on a bitmap of the requested output size, not the
            // full source.
            source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        }
        return ImageLoader.INSTANCE.blurBitmap(AppUtils.getContext(), source, mRadius);
    }

    public BlurTransformer(boolean isCenterCrop, int radius) {
        this.mRadius = radius;
        mIsCenterCrop = isCenterCrop;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // For radius 12 with cropping, the key text is the class name followed by "12,true".
        messageDigest.update(("com.obtarix.lib.common.image.BlurTransformer" + mRadius + "," + mIsCenterCrop).getBytes(CHARSET));
    }
}
