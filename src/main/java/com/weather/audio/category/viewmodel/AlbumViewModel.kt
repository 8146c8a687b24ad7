/*
 * Loads album lists, album track pages and local news through XMDataRequestManager in
 * viewModelScope coroutines, and publishes each result to its own LiveData. Album lists and album
 * details page through one shared counter. A refresh resets that counter and a failed request
 * rolls it back. Before an album detail page is published, a second request fills in the tracks'
 * 64 play URLs and sizes.
 */
package com.weather.audio.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.audio.manager.XMDataRequestManager
import com.ximalaya.ting.android.opensdk.model.album.Album
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.model.track.TrackList
import kotlinx.coroutines.launch

class AlbumViewModel : ViewModel() {

    /**
     * Shared page counter for both loadAlbumData and loadAlbumDetail, so calling one moves the
     * other's paging too.
     */
    private var mPageNum = 0

    //专辑列表
    val mAlbumListData = MutableLiveData<List<Album>>()

    //专辑详情
    val mAlbumDetailData = MutableLiveData<TrackList>()

    //本地新闻
    val mLocalNewsData = MutableLiveData<List<Track>>()

    fun loadAlbumData(id: String, isRefresh: Boolean, tag: String) {
        viewModelScope.launch {
            if (isRefresh) {
                mPageNum = 0
            }

            // The counter is incremented before the request, so the first load after a refresh
            // asks for page 1. If page 3 fails, the counter drops back to 2 and the next call asks
            // for page 3 again.
            mPageNum++
            val (flag, data) = XMDataRequestManager.getAlbumList(id, mPageNum, tag)
            if (!flag) {
                mPageNum--
            }
            mAlbumListData.value = data
        }
    }

    fun loadLocalNews(isRefresh: Boolean, playTimes: String = "", playTrackId: String = "") {
        viewModelScope.launch {
            val (flag, data) = XMDataRequestManager.getLocalNews(isRefresh, playTimes, playTrackId)
            mLocalNewsData.value = data
        }
    }

    fun loadAlbumDetail(id: String, isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                mPageNum = 0
            }

            mPageNum++
            val (hasNext, data) = XMDataRequestManager.getAlbumDetail(id, mPageNum)
            // Without a next page, the counter is rolled back and the page is published without
            // looking up play URLs.
            if (!hasNext) {
                mPageNum--
                mAlbumDetailData.value = data
                return@launch
            }
            // Fetch play urls for all tracks of this page and fill them into the matching tracks
            val audioBeans = data?.tracks?.joinToString(",") { it.dataId.toString() }?.takeIf { it.isNotEmpty() }
                ?.let { XMDataRequestManager.getAudioUrl(it) }
            // Each returned entry fills the track whose dataId equals its track_id, and entries
            // that match no track are skipped.
            audioBeans?.forEach { audio ->
                data?.tracks?.find { it.dataId == audio.track_id }?.apply {
                    playUrl64 = audio.play_url_64
                    playSize64 = audio.play_size_64
                }
            }
            mAlbumDetailData.value = data
        }
    }
}
