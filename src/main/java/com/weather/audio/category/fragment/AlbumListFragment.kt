/*
 * Shows a pull-to-refresh, load-more list of albums fetched through AlbumViewModel for the mId and
 * mTag the caller sets before the view loads. initData starts the first load, observes
 * mAlbumListData and routes refresh and load-more gestures back into loadData. The observer
 * replaces the list on refresh or when the list is empty, and appends otherwise. It relies on
 * mIsRefresh, which the gesture listener sets and each delivery clears. Scroll deltas go to a
 * RecycleViewScrollCalculate whose callback queues an upload record for each album or track it
 * reports. Subclasses can swap the adapter, the loader and the observer.
 */
package com.weather.audio.category.fragment

import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obtarix.lib.base.BaseFragment
import com.obtarix.lib.common.BaseAdapterWithXRecyclerView
import com.obtarix.lib.view.CommonEmptyTipsView
import com.obtarix.lib.xrecyclerview.XRecyclerView
import com.weather.audio.R
import com.weather.audio.bean.AudioUploadBean
import com.weather.audio.category.RecycleViewScrollCalculate
import com.weather.audio.category.adapter.AlbumWithImgAdapter
import com.weather.audio.category.viewmodel.AlbumViewModel
import com.weather.audio.databinding.FragmentAlbumListBinding
import com.weather.audio.manager.XMDataRequestManager
import com.ximalaya.ting.android.opensdk.model.album.Album
import com.ximalaya.ting.android.opensdk.model.track.Track

open class AlbumListFragment : BaseFragment() {

    var mId = ""
    var mTag = ""
    protected var mIsRefresh = false
    var mDetailClickCallback: ((albumId: String, albumName: String) -> Unit)? = null

    // Created on first access
    protected open var mAlbumAdapter: BaseQuickAdapter<Parcelable, *>? = null
        get() {
            if (field == null) {
                // The unchecked cast lets subclasses expose adapters for other Parcelable item
                // types through this same property.
                field = AlbumWithImgAdapter() as BaseQuickAdapter<Parcelable, *>
            }
            return field
        }

    protected open val mBinding: FragmentAlbumListBinding by lazy {
        // Binding requires the fragment's view, so touching this before the view exists throws.
        FragmentAlbumListBinding.bind(requireView())
    }

    protected val mAlbumViewModel: AlbumViewModel by lazy {
        ViewModelProvider(this)[AlbumViewModel::class.java]
    }

    private val mEmptyTipsView by lazy {
        CommonEmptyTipsView(requireContext()).apply {
            // Retry does not set mIsRefresh, but the observer still replaces the list because the
            // adapter is empty when this view shows.
            mRetryClickListener = {
                loadData(true)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_album_list
    }

    override fun getCollectionName(): String {
        return "album_list"
    }

    override fun initData() {
        // The first load passes false, yet the observer replaces rather than appends because the
        // adapter has no data yet.
        loadData(false)
        mAlbumViewModel.mAlbumListData.observe(
            viewLifecycleOwner,
            mLoadAlbumDetailObserver
        )
        mBinding.rvAlbumList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                calculate.calculateScroll(dy, recyclerView)
            }
        })
        mBinding.rvAlbumList.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Set before loading so the next delivery replaces the list instead of appending
                // to it.
                mIsRefresh = true
                loadData(true)
            }

            override fun onLoadMore() {
                mIsRefresh = false
                loadData(false)
            }
        })
        mBinding.rvAlbumList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvAlbumList.adapter = mAlbumAdapter
        (mAlbumAdapter as? AlbumWithImgAdapter)?.setOnItemClickListener { adapter, view, position ->
            if (position < 0 || position >= mAlbumAdapter!!.data.size) {
                return@setOnItemClickListener
            }
            val album = mAlbumAdapter!!.data[position] as Album
            // The second argument is the announcer's nickname, or empty when the album has no
            // announcer.
            mDetailClickCallback?.invoke("${album.id}", album.announcer?.nickname ?: "")
        }
    }

    protected open fun loadData(isRefresh: Boolean) {
        mAlbumViewModel.loadAlbumData(mId, isRefresh, mTag)
    }

    protected val mLoadAlbumDetailObserver = Observer<List<Album>> {
        it ?: return@Observer
        // With 10 items shown, a refresh returning 10 leaves 10 items. A load-more returning 10
        // gives 20.
        if (mIsRefresh || mAlbumAdapter!!.data.isEmpty()) {
            mAlbumAdapter!!.setList(it)
            mBinding.rvAlbumList.refreshComplete()
        } else {
            mAlbumAdapter!!.addData(it)
            mBinding.rvAlbumList.loadMoreComplete()
        }
        if (mAlbumAdapter!!.data.isEmpty()) {
            mAlbumAdapter!!.setEmptyView(mEmptyTipsView)
        }
        // While the list is empty, both gestures are off, so the empty view's retry is the only
        // way to reload.
        mBinding.rvAlbumList.setPullRefreshEnabled(mAlbumAdapter?.data?.isEmpty() != true)
        mBinding.rvAlbumList.setLoadingMoreEnabled(mAlbumAdapter?.data?.isEmpty() != true)
        mIsRefresh = false
    }

    /**
     * The callback receives a scrolled position. An Album queues its id with an empty track id, a
     * Track queues its album id and dataId, and both are stamped with the current milliseconds.
     * Other item types queue nothing.
     */
    private val calculate = RecycleViewScrollCalculate(false) { pos ->
        when (val item = (mAlbumAdapter as? BaseAdapterWithXRecyclerView<*, *>)?.getDataByPosition(pos)) {
            is Album -> {
                XMDataRequestManager.addUploadData(
                    AudioUploadBean(
                        "${item.id}",
                        "",
                        "${System.currentTimeMillis()}",
                    )
                )
            }

            is Track -> {
                XMDataRequestManager.addUploadData(
                    AudioUploadBean(
                        "${item.album?.albumId}",
                        "${item.dataId}",
                        "${System.currentTimeMillis()}",
                    )
                )
            }
        }
    }
}
