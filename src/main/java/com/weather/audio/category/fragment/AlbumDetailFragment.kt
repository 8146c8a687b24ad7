/*
 * Shows one album's tracks with a header, sorting, pull-to-refresh, load-more and a highlight tied
 * to playback. initData requests the first page, wires the views and observes mAlbumDetailData.
 * That handler reads the mIsRefresh and mIsLoadMore flags set by the loading listener to decide
 * whether to replace or append rows. Clicking a row starts playback of the list from that row and
 * opens the player, and mCurrentPlayAudioData keeps the highlight on the playing track. A scroll
 * calculator queues an upload record for each track that scrolls into view.
 */
package com.weather.audio.category.fragment

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.obtarix.lib.base.BaseFragment
import com.obtarix.lib.common.image.GlideScaleType
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.obtarix.lib.screen.ScreenUtils
import com.obtarix.lib.view.CommonEmptyTipsView
import com.obtarix.lib.xrecyclerview.XRecyclerView
import com.weather.audio.R
import com.weather.audio.bean.AudioUploadBean
import com.weather.audio.category.RecycleViewScrollCalculate
import com.weather.audio.category.adapter.AlbumDetailAdapter
import com.weather.audio.category.viewmodel.AlbumViewModel
import com.weather.audio.databinding.ActivityAlbumDetailBinding
import com.weather.audio.manager.XMDataRequestManager
import com.weather.audio.play.AudioPlayActivity
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.ximalaya.ting.android.opensdk.model.track.TrackList

class AlbumDetailFragment : BaseFragment() {

    private val mRadius = DensityUtil.dp2px(12f).toFloat()
    private val mAdapter = AlbumDetailAdapter()
    private var mIsLoadMore: Boolean = false
    private var mIsRefresh: Boolean = false

    /**
     * Set these from outside before initData runs, because it copies the album id and registers
     * observers on the play model at that time.
     */
    var mPlayViewModel: AudioPlayViewModel? = null
    var mAlbumId: String = ""
    var mAlbumName: String = ""
    var mExitDetailCallback: (() -> Unit)? = null

    private val mViewModel by lazy {
        ViewModelProvider(this).get(AlbumViewModel::class.java)
    }

    /**
     * requireView() throws while the fragment has no view, so the first access, which fixes the
     * binding, must come after the view is created.
     */
    private val mBinding: ActivityAlbumDetailBinding by lazy {
        ActivityAlbumDetailBinding.bind(requireView())
    }

    override fun getLayoutId(): Int = R.layout.activity_album_detail

    override fun getCollectionName(): String? = "album_detail"

    override fun initData() {

        ScreenUtils.showStatusBarByLayoutMargins(context, mBinding.root.findViewById(R.id.view_top))
        val albumId = mAlbumId
        mViewModel.loadAlbumDetail(albumId, true)
        mBinding.ivBack.setOnClickListener {
            mExitDetailCallback?.invoke()
        }
        mBinding.tvSortAlbum.setOnClickListener {
            if (mAdapter.data.isEmpty()) return@setOnClickListener
            // Reverses the loaded rows in place. Row numbers come from list position, so once [A,
            // B, C] becomes [C, B, A], the row labelled 1 is C.
            mAdapter.data.reverse()
            mAdapter.notifyDataSetChanged()
        }
        mViewModel.mAlbumDetailData.observe(this, Observer {
            // With neither flag set, the result comes from the first load or an empty-view retry.
            // It is handled like a refresh, but no refresh indicator is finished.
            if (mIsRefresh) {
                mBinding.rvAlbumDetail.refreshComplete()
                // A null refresh keeps the old rows and only updates whether pulling is allowed.
                if (it == null) {
                    this.checkPullEnable()
                    return@Observer
                }
                fillTitle(it)
                mAdapter.setList(it.tracks)
                mPlayViewModel?.getCurrentState()
            } else if (mIsLoadMore) {
                mBinding.rvAlbumDetail.loadMoreComplete()
                // Load-more appends rows; a null result or null tracks ends it and leaves the
                // existing rows as they are.
                val list = it?.tracks
                if (list == null) {
                    this.checkPullEnable()
                    return@Observer
                }
                mAdapter.addData(list)
            } else {
                if (it == null) {
                    this.checkPullEnable()
                    return@Observer
                }
                fillTitle(it)
                mAdapter.setList(it.tracks)
                mPlayViewModel?.getCurrentState()
            }
            // The flags are cleared only after a non-null result has been applied.
            mIsLoadMore = false
            mIsRefresh = false
        })
        mBinding.tvNickname.text = mAlbumName

        mBinding.clTitle.background = ShapeDrawableUtil.getShapeDrawable(
            Color.WHITE,
            floatArrayOf(mRadius, mRadius, mRadius, mRadius, 0f, 0f, 0f, 0f),
            255
        )
        val emptyView = CommonEmptyTipsView(requireContext())
        // The retry leaves both flags false, so its result goes through the first-load branch and
        // replaces the list.
        emptyView.mRetryClickListener = {
            mViewModel.loadAlbumDetail(albumId, true)
        }
        mAdapter.setEmptyView(emptyView)

        mBinding.rvAlbumDetail.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false))
        mBinding.rvAlbumDetail.adapter = mAdapter
        mBinding.rvAlbumDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                calculate.calculateScroll(dy, recyclerView)
            }
        })
        mBinding.rvAlbumDetail.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                mIsLoadMore = true
                mIsRefresh = false
                mViewModel.loadAlbumDetail(albumId, isRefresh = mIsRefresh)
            }

            override fun onRefresh() {
                mIsLoadMore = false
                mIsRefresh = true
                mViewModel.loadAlbumDetail(albumId, isRefresh = mIsRefresh)
            }
        })
        // The selection is set before playback starts, so the row highlights at once; the
        // current-track observer then re-matches it by id.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelect(position)
            mPlayViewModel?.playList(mAdapter.data, position)
            AudioPlayActivity.goPlay(requireContext(), mAdapter.data[position])
            XMDataRequestManager.uploadViewData()
        }

        mPlayViewModel?.mCurrentPlayAudioData?.observe(this, Observer {
            if (it == null) {
                mAdapter.setSelect(-1)
            } else {
                // Matching uses dataId rather than position, so the highlight follows the track
                // after sorting. A playing track that is not in this list leaves the selection
                // unchanged.
                val find = mAdapter.data.find { n -> n.dataId == it.dataId }
                if (find == null) return@Observer
                mAdapter.setSelect(mAdapter.data.indexOf(find))
            }
        })
    }

    // Queues an upload record for each track that scrolls into view
    private val calculate = RecycleViewScrollCalculate(false) { p ->
        val item = mAdapter.getDataByPosition(p)
        // A missing item is skipped. A track with no album records an empty album id, and the
        // timestamp is the current epoch time in milliseconds.
        if (item != null) {
            val albumId = item.album?.albumId?.toString() ?: ""
            val trackId = item.dataId.toString()
            val timeStamp = System.currentTimeMillis().toString()
            XMDataRequestManager.addUploadData(AudioUploadBean(albumId, trackId, timeStamp))
        }
    }

    private fun fillTitle(trackList: TrackList) {
        ImageLoader.withCorner(
            mBinding.ivAlbumImg,
            trackList.coverUrlMiddle,
            DensityUtil.dp2px(10f),
            scaleType = GlideScaleType.CenterCrop
        )
        mBinding.tvAlbumName.text = trackList.albumTitle
        // The total goes in brackets, so 42 is shown as (42).
        mBinding.tvPlayCount.text = String.format("(%s)", trackList.totalCount.toString())
        ImageLoader.withBlur(mBinding.ivHeaderBg, trackList.coverUrlLarge, 50)
    }

    private fun checkPullEnable() {
        // Pulling stays enabled while any rows are shown. With an empty list, both refresh and
        // load-more are turned off, and the empty view's retry is the way to reload.
        val enable = mAdapter.data.isNotEmpty()
        mBinding.rvAlbumDetail.setPullRefreshEnabled(enable)
        mBinding.rvAlbumDetail.setLoadingMoreEnabled(enable)
    }
}
