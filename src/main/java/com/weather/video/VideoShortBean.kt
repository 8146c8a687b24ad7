/*
 * Entry in the short video feed that holds either a small video's display fields or, for the ad
 * type, a NewsEntity in adObj. The adapter uses contentType as the item type, and two entries
 * count as equal when they share a play URL.
 */
package com.weather.video

import android.ad.library.ad_bean.NewsEntity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VideoShortBean(
    var contentType: Int = SMALL_VIDEO_TYPE, // 1小视频 2视频号广告
    /**--------小视频字段------------*/
    var title: String = "", // 内容标题
    var thumbUrl: String = "", // 预览图的URL
    var url: String = "", // 视频播放地址
    var authorName: String = "", // 内容来源
    var avatar: String = "", // 发布者头像url
    var playbackCount: String = "", // 播放量
    /**--------视频号广告字段------------*/
    var adObj: NewsEntity? = null

) : NewsEntity(), MultiItemEntity {

    val isAd: Boolean
        get() = contentType == VIDEO_AD_TYPE

    companion object {
        /**
         * 小视频
         */
        const val SMALL_VIDEO_TYPE = 1
        /**
         * 视频号广告
         */
        const val VIDEO_AD_TYPE = 2

        /**
         * 滑动方位
         */
        const val DIRECTION_UP = "up"
        const val DIRECTION_DOWN = "down"
    }

    /**
     * Type 1 and type 2 map to separate layouts in a multi-type adapter.
     */
    override val itemType: Int
        get() = contentType

    override fun equals(other: Any?): Boolean {
        // Only the play URL is compared, so two beans with the same URL but different titles are
        // equal.
        return other is VideoShortBean && other.url == this.url
    }

    override fun hashCode(): Int {
        // The hash combines contentType and the six string fields; adObj is left out.
        var result = contentType
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + authorName.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + playbackCount.hashCode()
        return result
    }

}
