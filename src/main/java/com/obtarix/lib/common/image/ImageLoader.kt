/*
 * Wraps Glide to load images from several source types into ImageViews or custom Bitmap targets.
 * Each public loader first drops null inputs. It then gets a RequestManager from
 * createRequestManager, which refuses a finishing Activity or a detached Fragment. Next it builds
 * a Drawable or Bitmap request by matching the source's runtime type, and finally layers sizes,
 * placeholders and transformations before calling into. An unsupported source type gives a null
 * builder, and the call then quietly does nothing. Disk caching depends on the source: URLs by
 * their extension, resource ids not at all.
 */
package com.obtarix.lib.common.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.obtarix.lib.common.image.blur.FastBlurUtils
import com.obtarix.lib.common.utils.AppUtils

import java.io.File

object ImageLoader {

    private const val GIF = ".gif"
    private const val WEBP = ".webp"

    // Animated formats only cache the source data
    private fun getDiskCacheStrategy(url: String): DiskCacheStrategy {
        // The suffix match is case-sensitive and checks the end of the whole string, so "a.GIF" or
        // "a.gif?x=1" falls through to ALL.
        return if (url.endsWith(GIF) || url.endsWith(WEBP)) {
            DiskCacheStrategy.DATA
        } else {
            DiskCacheStrategy.ALL
        }
    }

    /**
     * Only an Activity reaches Glide; any other value, such as a Fragment or an application
     * Context, is ignored.
     */
    fun <T : Any> resumeRequest(context: T) {
        if (context is Activity) {
            Glide.with(context).resumeRequests()
        }
    }

    /**
     * Follows the same Activity-only rule, so a paused Activity stays paused until resumeRequest
     * is called with that same Activity.
     */
    fun <T : Any> pauseRequest(context: T) {
        if (context is Activity) {
            Glide.with(context).pauseRequests()
        }
    }

    /**
     * Loads t into imageView. It returns silently when either is null, when no request manager can
     * be made, or when t is not a String, Int, File, ByteArray, Bitmap or Uri.
     */
    fun <T> with(
        imageView: ImageView?, t: T?, width: Int = -1, height: Int = -1,
        placeholder: Int = 0, error: Int = 0, transform: Transformation<Bitmap>? = null,
        isCircle: Boolean = false,
        scaleType: GlideScaleType = GlideScaleType.CenterCrop,
        requestListener: RequestListener<Drawable>? = null
    ) {
        if (imageView == null) return

        if (t == null) {
            return
        }

        // Uses the context from AppUtils rather than the view's own, so createRequestManager's
        // lifecycle checks apply only if that value is an Activity or Fragment.
        val requestMgr = createRequestManager(AppUtils.getContext()) ?: return

        val builder = createDrawableRequestBuilder(requestMgr, t)
        builder?.let {
            // Both sizes must be positive: the -1 defaults, or for example width 200 with height
            // 0, leave sizing to Glide.
            if (width > 0 && height > 0) {
                it.override(width, height)
            }
            // A value of 0 means no placeholder; any positive value is passed on as a resource id.
            if (placeholder > 0) {
                it.placeholder(placeholder)
            }
            if (error > 0) {
                it.error(error)
            }
            // This runs after the builder's own setup, so for a String source it comes after the
            // centerCrop added in createDrawableRequestBuilder.
            when (scaleType) {
                GlideScaleType.CenterCrop -> it.centerCrop()
                GlideScaleType.CenterInside -> it.centerInside()
                GlideScaleType.FitCenter -> it.fitCenter()
            }
            if (isCircle) {
                it.circleCrop()
            }
            transform?.let { tf -> it.transform(tf) }
            requestListener?.let  { listener -> it.listener(listener) }
            it.into(imageView)
        }
    }

    /**
     * Returns null for a null context, a destroyed or finishing Activity, or a detached Fragment.
     * Any other non-null value must be a Context, since it is cast to one.
     */
    private fun createRequestManager(context: Any?): RequestManager? {
        var ctx = context
        if (ctx is Activity) {
            if (ctx.isDestroyed || ctx.isFinishing) {
                ctx = null
            }
        } else if (ctx is Fragment) {
            if (ctx.isDetached) {
                ctx = null
            }
        }
        return if (ctx == null) {
            null
        } else if (ctx is Fragment) {
            Glide.with(ctx)
        } else {
            Glide.with(ctx as Context)
        }
    }

    /**
     * Checks t's runtime type in the order shown; a null t or any other type returns null, which
     * callers treat as nothing to load.
     */
    private fun <T> createDrawableRequestBuilder(requestMgr: RequestManager, t: T?): RequestBuilder<Drawable>? {
        var builder: RequestBuilder<Drawable>? = null
        if (t is String) {
            // For example, "x.gif" caches DATA only while "x.png" caches ALL, and every String
            // source gets centerCrop here.
            builder = requestMgr.load(t).diskCacheStrategy(getDiskCacheStrategy(t)).centerCrop()
        } else if (t is Int) {
            // An Int is loaded as a resource id and skips the disk cache.
            builder = requestMgr.load(t).diskCacheStrategy(DiskCacheStrategy.NONE)
        } else if (t is File) {
            builder = requestMgr.load(t)
        } else if (t is ByteArray) {
            builder = requestMgr.load(t)
        } else if (t is Bitmap) {
            builder = requestMgr.load(t)
        } else if (t is Uri) {
            builder = requestMgr.load(t)
        }
        return builder
    }

    /**
     * Works like createDrawableRequestBuilder but decodes to Bitmap. There is no Uri branch, so a
     * Uri returns null, and an Int keeps Glide's default cache strategy.
     */
    private fun <T> createBitmapRequestBuilder(requestMgr: RequestManager, t: T?): RequestBuilder<Bitmap>? {
        var builder: RequestBuilder<Bitmap>? = null
        if (t is String) {
            builder = requestMgr.asBitmap().load(t).diskCacheStrategy(getDiskCacheStrategy(t))
        } else if (t is Int) {
            builder = requestMgr.asBitmap().load(t)
        } else if (t is File) {
            builder = requestMgr.asBitmap().load(t)
        } else if (t is ByteArray) {
            builder = requestMgr.asBitmap().load(t)
        } else if (t is Bitmap) {
            builder = requestMgr.asBitmap().load(t)
        }
        return builder
    }

    /**
     * 图片圆角处理
     */
    fun <T> withCorner(
        imageView: ImageView?, t: T?, radius: Int, margin: Int = 0,
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
        scaleType: GlideScaleType? = null, @DrawableRes placeholder: Int = -1,
        @DrawableRes error: Int = placeholder,
        requestListener: RequestListener<Drawable>? = null
    ) {
        if (imageView == null) {
            return
        }

        if (t == null) {
            return
        }

        val requestMgr = createRequestManager(AppUtils.getContext()) ?: return

        // The same AppUtils context feeds both the request manager and the corner transformation.
        val roundTransform = RoundedCornersTransformation(AppUtils.getContext(), radius, margin, cornerType)
        val builder = createDrawableRequestBuilder(requestMgr, t)
        builder?.let {
            // Unlike with, placeholder and error are always set, even at the -1 default, and error
            // defaults to the placeholder value.
            it.placeholder(placeholder)
            it.error(error)
            // MultiTransformation applies the list in sequence, so the image is scaled first (only
            // when scaleType is non-null) and then rounded.
            val list = ArrayList<Transformation<Bitmap>>()
            when (scaleType) {
                GlideScaleType.CenterCrop -> list.add(CenterCrop())
                GlideScaleType.CenterInside -> list.add(CenterInside())
                GlideScaleType.FitCenter -> list.add(FitCenter())
                else -> {}
            }
            list.add(roundTransform)
            it.transform(MultiTransformation(list))
            // Inside this lambda, it still refers to the builder, because the listener parameter
            // has its own name.
            requestListener?.let {
                listener -> it.listener(listener)
            }
            it.into(imageView)
        }
    }

    /**
     * The caller's context decides the request's lifecycle, and the result goes to target as a
     * Bitmap; a Uri source loads nothing.
     */
    fun <R, T> withBitmap(context: R, t: T?, target: CustomTarget<Bitmap>?) {
        if (target == null) {
            return
        }

        if (t == null) {
            return
        }

        val requestMgr = createRequestManager(context) ?: return

        val builder = createBitmapRequestBuilder(requestMgr, t)
        builder?.let {
            it.into(target)
        }
    }

    fun clear(context: Context, imageView: ImageView) {
        // Cancels any request on imageView and releases its resources through the request manager
        // for the given context.
        Glide.with(context).clear(imageView)
    }

    fun withBlur(imageView: ImageView?, url: String?, blurRadius: Int = 12) {
        if (imageView == null) {
            return
        }

        val requestMgr = createRequestManager(AppUtils.getContext()) ?: return

        // A null url gives a null builder, so nothing loads and the view keeps its current
        // content.
        val builder = createBitmapRequestBuilder(requestMgr, url)
        builder?.let {
            // The blur radius defaults to 12 and is applied as the request's transformation.
            it.transform(BlurTransformer(true, blurRadius)).into(imageView)
        }
    }

    fun blurBitmap(context: Context, bitmap: Bitmap, radius: Int): Bitmap? {
        // Any exception from the blur gives the bitmap unblurred instead of propagating.
        return try {
            FastBlurUtils.doBlur(bitmap, radius, true)
        } catch (e: Exception) {
            bitmap
        }

    }

    /**
     * Works like withCorner but decodes to Bitmap, takes its lifecycle from context, rounds with
     * RoundCorner using the four given values, and has no listener.
     */
    fun <R, T> withCornerBitmap(
        context: R,
        imageView: ImageView?, t: T?, left: Int, top: Int, right: Int, bottom: Int,
        margin: Int = 0, scaleType: GlideScaleType? = null,
        @DrawableRes placeholder: Int = -1, @DrawableRes error: Int = placeholder
    ) {
        if (imageView == null) {
            return
        }

        if (t == null) {
            return
        }
        val requestMgr = createRequestManager(context) ?: return

        val roundTransform = RoundCorner(left, top, right, bottom)
        val builder: RequestBuilder<Bitmap>? = createBitmapRequestBuilder(requestMgr, t)
        builder?.let {
            it.placeholder(placeholder)
            it.error(error)

            val list = ArrayList<Transformation<Bitmap>>()
            when (scaleType) {
                GlideScaleType.CenterCrop -> list.add(CenterCrop())
                GlideScaleType.CenterInside -> list.add(CenterInside())
                GlideScaleType.FitCenter -> list.add(FitCenter())
                else -> {}
            }
            // Rounding is added last, so it works on the already scaled bitmap.
            list.add(roundTransform)
            it.transform(MultiTransformation(list))
            it.into(imageView)
        }
    }
}
