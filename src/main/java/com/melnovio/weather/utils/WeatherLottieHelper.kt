/*
 * Plays a looping Lottie background for a named weather scene, or falls back to a static image
 * when the scene's assets are absent. startBgAnim finds a JSON file and an image folder under
 * assets/background and loads asynchronously. mLatestName guards against applying stale results,
 * and clearAnim stops playback.
 */
package com.melnovio.weather.utils

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.obtarix.lib.common.utils.AppUtils
import java.io.File

class WeatherLottieHelper(private val mLottie: LottieAnimationView) {

    /** The name of the latest startBgAnim call; a load for any other name is stale. */
    private var mLatestName: String? = null

    /**
     * For "rain" this gives "background/rain/", where Lottie looks for the animation's images.
     */
    private fun getAssetsBgFolder(folder: String): String {
        return "background/$folder${File.separator}"
    }

    private fun getAssetsBgName(name: String): String {
        return "background/$name.json"
    }

    /**
     * Checks the image folder, not the JSON file: assets.list returns an empty array for a plain
     * file or a missing path, so only a non-empty directory counts.
     */
    private fun checkAssetsBgFileExist(name: String): Boolean {
        return assetsFileExists("background/$name")
    }

    private fun assetsFileExists(path: String): Boolean {
        val list = AppUtils.getContext().assets.list(path)
        return (list?.size ?: 0) > 0
    }

    fun clearAnim() {
        mLottie.clearAnimation()
        mLottie.cancelAnimation()
    }

    @SuppressLint("CheckResult")
    fun startBgAnim(name: String, animBg: ImageView, animId: Int, defaultBg: Int) {
        // Set before the branch, so even the fallback path makes any pending load for an earlier
        // name stale.
        mLatestName = name
        if (checkAssetsBgFileExist(name)) {
            mLottie.imageAssetsFolder = getAssetsBgFolder(name)
            // Loads asynchronously. When calls overlap, only the latest call's animation is shown.
            LottieCompositionFactory.fromAsset(mLottie.context, getAssetsBgName(name))
                .addListener { result ->
                    if (result != null && name == mLatestName) {
                        mLottie.apply {
                            clearAnimation()
                            setComposition(result)
                            repeatCount = -1
                            progress = 0f
                            visibility = View.VISIBLE
                            // The ImageView switches to animId only once the animation is ready,
                            // so the old background stays until then.
                            animBg.setImageResource(animId)
                            playAnimation()
                        }
                    }
                }
        } else {
            animBg.setImageResource(defaultBg)
            mLottie.visibility = View.GONE
        }
    }
}
