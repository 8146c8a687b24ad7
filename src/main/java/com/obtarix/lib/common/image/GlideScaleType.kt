/*
 * Names the three scale modes that ImageLoader maps onto Glide's built-in transformations.
 */
package com.obtarix.lib.common.image

enum class GlideScaleType {
    CenterCrop, CenterInside, FitCenter
}
