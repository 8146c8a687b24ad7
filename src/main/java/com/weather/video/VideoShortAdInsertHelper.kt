package com.weather.video

import android.ad.library.AdConstant
import android.ad.library.templatead.TemplateAd
import android.ad.library.templatead.helper.BigImageAdsHelper
import android.content.res.Resources
import com.obtarix.lib.common.utils.DensityUtil
import com.weather.video.adapter.VideoShortAdapter

/**
 * Puts ad pages into the short-video feed. One TemplateAd for the slot "small_video" is asked of
 * the ad library ahead of time; once the video with idx (its place in the fetched videos) reaches
 * the next ad point, the ready ad goes in as the page after the current one and the next one is
 * asked for. With no fill nothing goes in, and the next ad point is AD_INTERVAL videos further on.
 */
class VideoShortAdInsertHelper(
    private val adapter: VideoShortAdapter?,
    private val showList: ArrayList<VideoShortBean>
) {
    private val mAdsHelper = BigImageAdsHelper()
    private var mReadyAd: TemplateAd? = null
    private var mNextAdIdx = AD_INTERVAL

    /**
     * Sets the next ad point AD_INTERVAL videos after idx and asks for an ad unless one is ready.
     */
    fun loadAd(idx: Int) {
        mNextAdIdx = idx + AD_INTERVAL
        if (mReadyAd != null) return
        val widthDp = (DensityUtil.getScreenWidth() / Resources.getSystem().displayMetrics.density).toInt()
        mAdsHelper.getBigImagesAd(AdConstant.SLOT_SMALL_VIDEO, widthDp, BigImageAdsHelper.GetAdCallback { ad ->
            mReadyAd = ad
            ad != null
        })
    }

    /**
     * The list starts again from its first video; a ready ad is kept for it.
     */
    fun reset() {
        mNextAdIdx = AD_INTERVAL
    }

    fun onVideoPageSelected(idx: Int, position: Int, tag: String) {
        if (idx < mNextAdIdx) return
        val ad = mReadyAd
        if (ad != null && position + 1 <= showList.size) {
            mReadyAd = null
            val adBean = VideoShortBean(contentType = VideoShortBean.VIDEO_AD_TYPE, adObj = ad)
            if (adapter != null) adapter.addData(position + 1, adBean) else showList.add(position + 1, adBean)
        }
        loadAd(idx)
    }

    companion object {
        /**
         * Videos between two ad pages.
         */
        const val AD_INTERVAL = 4
    }
}
