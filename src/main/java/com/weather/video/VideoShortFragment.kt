/*
 * Shows short videos as full-screen vertical pages, with pull-to-refresh and loading of further
 * pages, and plays the page that settles on screen. VideoShortDataHelper delivers each batch to
 * onFetchCallback, which drops duplicates into mDataList and feeds mShowList, the list the adapter
 * displays and shares with VideoShortAdInsertHelper. Callbacks from ViewPagerLayoutManager drive
 * page selection, page release and fetching the next batch, while the visibility and pause hooks
 * start and stop the current page. initData must run first, because every later callback uses the
 * adapter and helpers it creates.
 */
package com.weather.video

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.jzvd.Jzvd

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.obtarix.lib.base.BaseFragment
import com.weather.video.adapter.VideoShortAdapter
import com.weather.video.tiktok.OnViewPagerListener
import com.weather.video.tiktok.ViewPagerLayoutManager

class VideoShortFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, OnViewPagerListener,
    VideoShortDataHelper.FetchVideoListener, OnLoadMoreListener {

    override fun getLayoutId(): Int = R.layout.fragment_video_short

    private var mVideoShortAdapter: VideoShortAdapter? = null
    /**
     * Index of the page selected last, used to tell the scroll direction and to find the page to
     * start or stop; a full refresh resets it to 0.
     */
    private var mLastPagePosition = 0
    /**
     * Every bean fetched since the last refresh, kept for duplicate checks and for numbering idx.
     */
    private val mDataList = ArrayList<VideoShortBean>()
    private val mVideoDataHelper = VideoShortDataHelper()
    /**
     * The adapter's own list, which can also hold entries flagged isAd.
     */
    private val mShowList = ArrayList<VideoShortBean>()
    private lateinit var mVideoInsertAdHelper: VideoShortAdInsertHelper
    private var mDirection = VideoShortBean.DIRECTION_UP
    override fun initData() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.video_refresh_container).setOnRefreshListener(this)
        mVideoShortAdapter = VideoShortAdapter(requireActivity(), requireView().findViewById(R.id.rv_video_container), mShowList)
        val mLayoutManager = ViewPagerLayoutManager(this.requireActivity(), OrientationHelper.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_video_container).apply {
            layoutManager = mLayoutManager
            adapter = mVideoShortAdapter
        }
        mLayoutManager.setOnViewPagerListener(this)
        mVideoDataHelper.setCallback(this)
        mVideoShortAdapter?.loadMoreModule?.setOnLoadMoreListener(this)
        // Asks for the next batch once the user is within two items of the end.
        mVideoShortAdapter?.loadMoreModule?.preLoadNumber = 2
        mVideoInsertAdHelper = VideoShortAdInsertHelper(mVideoShortAdapter, mShowList)
        mVideoInsertAdHelper.loadAd(0)
        onRefresh()
        // The 500 ms delay lets the first fetch fill the list, and page 0 plays only if data is
        // there by then.
        autoPlayFirstVideo(true)
    }

    override fun onRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.video_refresh_container)?.isRefreshing = true
        mVideoDataHelper.fetchVideoListData(false)
        mVideoInsertAdHelper.reset()
    }

    /**
     * Scrolls to the top first and posts the refresh, so it runs after that scroll has been
     * handled.
     */
    override fun forceRefresh() {
        val size = mVideoShortAdapter?.data?.size ?: 0
        if (size > 0) {
            view?.findViewById<RecyclerView>(R.id.rv_video_container)?.let {
                requireView().findViewById<RecyclerView>(R.id.rv_video_container).scrollToPosition(0)
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_video_container)?.post {
            onRefresh()
        }
    }

    override fun onPageRelease(position: Int) {
        mVideoShortAdapter?.getItemAt(position)?.onPageUnselected()
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Settled on the last loaded page: fetch the next page
                if (mLastPagePosition == mShowList.size - 1) {
                  view?.findViewById<SwipeRefreshLayout>(R.id.video_refresh_container)?.isRefreshing = true
                    mVideoDataHelper.fetchVideoListData(true)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Pull-to-refresh works only on the first page, so a downward swipe on later pages turns
        // the page instead of refreshing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.video_refresh_container).isEnabled = position == 0
        // Moving from page 3 to page 4 gives DIRECTION_UP; moving from 4 to 3, or staying on the
        // same page, gives DIRECTION_DOWN.
        mDirection = if (mLastPagePosition < position) VideoShortBean.DIRECTION_UP else VideoShortBean.DIRECTION_DOWN
        if (position == 0) {
            // The lambda reads the fields when it runs 200 ms later, when mLastPagePosition is
            // already 0.
            view?.findViewById<RecyclerView>(R.id.rv_video_container)?.postDelayed({
                mVideoShortAdapter?.getItemAt(position)?.onPageSelected(mDirection, mLastPagePosition)
            }, 200L)
        } else {
            mVideoShortAdapter?.getItemAt(position)?.onPageSelected(mDirection, mLastPagePosition)
        }
        mLastPagePosition = position
        val videoBean = mVideoShortAdapter?.getItem(position)
        if (videoBean != null && !videoBean.isAd) {
            // idx is the bean's index in mDataList, not its adapter position, and the two can
            // differ once ads sit in mShowList.
            mVideoInsertAdHelper.onVideoPageSelected(videoBean.idx, position, "")
        }


    }

    override fun onVisible() {
        mVideoShortAdapter?.getItemAt(mLastPagePosition)?.onPageSelected(mDirection, mLastPagePosition)
    }

    override fun onInvisible() {
        mVideoShortAdapter?.getItemAt(mLastPagePosition)?.onPageInvisible()
    }

    private fun autoPlayFirstVideo(needDelay: Boolean) {
        // Even with no delay the check is posted, so it runs after a pending setList has been
        // applied.
        requireView().findViewById<SwipeRefreshLayout>(R.id.video_refresh_container).postDelayed({
            if ((mVideoShortAdapter?.data?.size ?: 0) > 0) {
                onPageSelected(0)
            }
        }, if (needDelay) 500L else 0L)
    }

    override fun onPause() {
        super.onPause()
        // Stops every player when the fragment pauses. The page is unselected too, so that
        // onVisible starts it again.
        mVideoShortAdapter?.getItemAt(mLastPagePosition)?.onPageUnselected()
        Jzvd.releaseAllVideos()
    }

    override fun onFetchCallback(result: java.util.ArrayList<VideoShortBean>, isLoadMore: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.video_refresh_container)?.isRefreshing = false
        // A refresh clears mDataList so that duplicate checks and idx numbering start again from
        // zero.
        if (!isLoadMore) {
            mDataList.clear()
        }

        var startIndex = mDataList.size
        val newBeans = ArrayList<VideoShortBean>()
        // Example: with 10 beans held and a result of three where one repeats, the two new beans
        // get idx 10 and 11.
        for (pageBean in result) {
            if (!mDataList.contains(pageBean)) {
                mDataList.add(pageBean)
                newBeans.add(pageBean)
                pageBean.idx = startIndex
                startIndex++
            }
        }
        if (isLoadMore) {
            // Appends only the new beans, since earlier ones are already shown.
            mVideoShortAdapter?.addData(newBeans)
            mVideoShortAdapter?.loadMoreModule?.loadMoreComplete()

        } else {
            // Reset before setList so that the later onPageSelected(0) treats the move as coming
            // from page 0.
            mLastPagePosition = 0
            mVideoShortAdapter?.apply {
                mShowList.clear()
                mShowList.addAll(newBeans)
                setList(mShowList)
                loadMoreModule.isEnableLoadMore = true
                mVideoInsertAdHelper.reset()
            }
            autoPlayFirstVideo(false)
        }

    }

    /**
     * Called by the adapter's load-more module and fetches the next batch, just as settling on the
     * last page does.
     */
    override fun onLoadMore() {
        mVideoDataHelper.fetchVideoListData(true)
    }

    override fun getCollectionName(): String {
        return "小视频"
    }
}
