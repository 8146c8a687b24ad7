/*
 * Reuses the album list to show local news tracks and plays them through the activity-scoped
 * AudioPlayViewModel. It keeps the parent's list, gestures and scroll reporting. initData detaches
 * the parent's album observer and observes mLocalNewsData instead. loadData requests local news,
 * and on load-more it uses the current track and playback position as cursors.
 */
package com.weather.audio.category.fragment

import android.os.Parcelable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weather.audio.category.adapter.AlbumNewsAdapter
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.ximalaya.ting.android.opensdk.model.track.Track

class NewsFragment : AlbumListFragment() {

    override var mAlbumAdapter: BaseQuickAdapter<Parcelable, *>? = null
        get() {
            if (field == null) {
                // Replaces the parent's album adapter, so the parent's album click handler is
                // never attached here.
                field = AlbumNewsAdapter() as BaseQuickAdapter<Parcelable, *>
            }
            return field
        }

    private val mPlayViewModel by activityViewModels<AudioPlayViewModel>()

    override fun loadData(isRefresh: Boolean) {
        // Refresh sends empty cursors. Otherwise it sends the playing track's dataId and the first
        // progress value divided by 1000, so 125000 becomes "125". A missing value becomes an
        // empty string.
        val (lastUpdateTrackId, lastUpdateLongTime) = if (isRefresh) {
            "" to ""
        } else {
            (mPlayViewModel.mCurrentPlayAudioData.value?.dataId?.toString() ?: "") to
                    (mPlayViewModel.mPlayAudioPlayProgressChange.value?.first?.div(1000)?.toString() ?: "")
        }
        mAlbumViewModel.loadLocalNews(isRefresh, lastUpdateLongTime, lastUpdateTrackId)
    }

    override fun initData() {
        super.initData()
        // Detached so that only news data fills this adapter.
        mAlbumViewModel.mAlbumListData.removeObserver(mLoadAlbumDetailObserver)
        (mAlbumAdapter as? AlbumNewsAdapter)?.setOnItemClickListener { adapter, view, position ->
            (mAlbumAdapter as AlbumNewsAdapter).selectItem(position)
            // Marks the tapped row, then hands the list's tracks to the player starting at that
            // position.
            mPlayViewModel.playList(mAlbumAdapter!!.data.filterIsInstance<Track>(), position)
        }
        mAlbumViewModel.mLocalNewsData.observe(viewLifecycleOwner, mNewsDataObserver)
    }

    private val mNewsDataObserver = Observer<List<Track>> {
        it ?: return@Observer
        if (mIsRefresh || mAlbumAdapter!!.data.isEmpty()) {
            mAlbumAdapter!!.setList(it)
            mBinding.rvAlbumList.refreshComplete()
        } else {
            mAlbumAdapter!!.addData(it)
            mBinding.rvAlbumList.loadMoreComplete()
        }
        // Follows the parent's replace-or-append rule but installs no empty view, so an empty
        // result just leaves both gestures disabled.
        mBinding.rvAlbumList.setPullRefreshEnabled(mAlbumAdapter?.data?.isEmpty() != true)
        mBinding.rvAlbumList.setLoadingMoreEnabled(mAlbumAdapter?.data?.isEmpty() != true)
        mIsRefresh = false
    }
}
