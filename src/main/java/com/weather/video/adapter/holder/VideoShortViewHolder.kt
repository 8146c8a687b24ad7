/*
 * Plays one short video page and advances the feed when playback ends. convert binds the player,
 * texts and images and registers this holder as the player's listener. onPageSelected starts
 * playback, and onVideoPlayComplete schedules a scroll that only runs if the page is still
 * selected and the list is idle. onPageUnselected cancels that scroll and releases the player.
 */
package com.weather.video.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.ext.toSafeInt
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.AppHandlerUtil
import com.weather.video.CustomJzvd.JzvdStdTikTok
import com.weather.video.CustomJzvd.JzvdStdTikTok.IVideoPlayListener
import com.weather.video.CustomMedia.JZMediaAliyun
import com.weather.video.R
import com.weather.video.VideoShortBean

class VideoShortViewHolder(recyclerView: RecyclerView?, itemView: View) : VideoShortBaseViewHolder(itemView), IVideoPlayListener {

    /**
     * Set by onPageSelected and cleared by onPageUnselected, so the delayed scroll can tell
     * whether this page is still current.
     */
    private var mSelected = false
    private var mCurrentPlayer: JzvdStdTikTok? = null
    private var mPlayComplete = false
    private var mViewHolder: BaseViewHolder? = null
    private var mDirection = ""
    /**
     * Adapter position passed in by the last onPageSelected; -1 until then, and the scroll check
     * rejects negative values.
     */
    private var mSelectPosition = -1

    /**
     * Runs 100 ms after playback completes and checks all conditions again at that time, because
     * the user may have scrolled or the page may have changed meanwhile.
     */
    private val mScrollNextRunnable: Runnable = Runnable {
        // 充许向上滚动，视频播放完成，列表停止滚动
        if (mDirection == VideoShortBean.DIRECTION_UP && mPlayComplete && mSelected && recyclerView != null && recyclerView.scrollState == SCROLL_STATE_IDLE) {
            val position = mSelectPosition
            // Scrolls two rows ahead only if that row exists. For example, with 10 items and
            // position 7 it scrolls to 9, and with position 8 it does nothing because 10 is not
            // below 10.
            if (position < (recyclerView.adapter?.itemCount ?: 0) && position + 2 < (recyclerView.adapter?.itemCount ?: 0) && position >= 0) {
                recyclerView.smoothScrollToPosition(position + 2)
            }
        }
    }

    fun convert(helper: BaseViewHolder, item: VideoShortBean) {
        // Kept so onPageSelected and onPageInvisible can find this row's player view again later.
        mViewHolder = helper
        val videoPlayer = helper.getView<JzvdStdTikTok>(R.id.video_short_player)
        videoPlayer?.apply {
            val jzDataSource = JZDataSource(item.url, item.title)
            jzDataSource.looping = true
            setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaAliyun::class.java)

            ImageLoader.with(posterImageView, item.thumbUrl)
            // Registers this holder so the player reports completion and errors to
            // onVideoPlayComplete and onVideoPlayError.
            setPlayListener(this@VideoShortViewHolder)
        }
        mCurrentPlayer = videoPlayer

        videoPlayer?.setFitsSystemWindows(true)
        helper.getView<TextView>(R.id.tv_small_video_title)?.text = item.title

        val imageView = helper.getView<ImageView>(R.id.iv_avatar)
        imageView?.let {
            ImageLoader.with(it, item.avatar)
        }

        helper.getView<ImageView>(R.id.iv_video_like).setOnClickListener {
            // Always shows playbackCount + 1 from the bound item, so repeated taps show the same
            // number; an empty or non-numeric playbackCount counts as 0.
            helper.getView<TextView>(R.id.tv_video_short_like_num).text = (item.playbackCount.toSafeInt() + 1).toString()
        }
        helper.getView<TextView>(R.id.tv_author_name)?.text = item.authorName
        // Shows the raw playbackCount string, while the like tap writes a number parsed from it.
        helper.getView<TextView>(R.id.tv_video_short_like_num)?.text = item.playbackCount
    }

    /**
     * Releases playback only when the global player is playing this item's URL and its screen is
     * not SCREEN_FULLSCREEN; the pending scroll is cancelled so a deselected page never moves the
     * list.
     */
    override fun onPageUnselected() {
        mSelected = false

        mCurrentPlayer?.takeIf {
            Jzvd.CURRENT_JZVD != null && it.jzDataSource != null
        }?.takeIf {
            it.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
        }?.takeIf {
            Jzvd.CURRENT_JZVD != null
        }?.takeIf {
            Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN
        }?.also {
            Jzvd.releaseAllVideos()
        }

        AppHandlerUtil.getMainHandler().removeCallbacks(mScrollNextRunnable)
    }

    override fun onPageSelected(direction: String, position: Int) {
        // A repeated selection of an already selected page is ignored, so playback is not
        // restarted and the saved position and direction stay as they are.
        if (mSelected) {
            return
        }
        mSelected = true
        mPlayComplete = false
        mSelectPosition = position
        mDirection = direction
        mViewHolder?.getView<JzvdStdTikTok>(R.id.video_short_player)?.startVideoAfterPreloading()
    }

    override fun onPageInvisible() {
        // Taps the start button only when the player state is STATE_PLAYING; other states are left
        // as they are.
        mViewHolder?.getView<JzvdStdTikTok>(R.id.video_short_player)?.takeIf {
            it.state == Jzvd.STATE_PLAYING
        }?.also {
            it.startButton?.performClick()
        }
    }

    override fun onVideoPlayComplete() {
        mPlayComplete = true
        // The scroll is posted on the main handler, and onPageUnselected removes it, so leaving
        // the page before the delay ends stops the advance.
        AppHandlerUtil.getMainHandler().postDelayed(mScrollNextRunnable, 100L);
    }

    override fun onVideoPlayError() {
    }
}
