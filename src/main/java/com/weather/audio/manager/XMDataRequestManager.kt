/*
 * Wraps the SDK's callback-based CommonRequest calls as suspend functions that fetch albums, album
 * tracks, personalized track feeds and play info. It also serves a fixed local category list and
 * batches browse records for upload. Each suspend function builds a string parameter map and
 * starts the request inside suspendCancellableCoroutine. The success or error callback then
 * resumes the continuation only while it is still active, so a cancelled caller is never resumed.
 * Failures come back as a false flag or an empty list, never as exceptions. The browse-record
 * buffer is shared object state: addUploadData appends to it and uploadViewData drains it.
 */
package com.weather.audio.manager

import com.obtarix.lib.common.utils.GsonUtils
import com.weather.audio.R
import com.weather.audio.bean.AudioBean
import com.weather.audio.bean.AudioPlayList
import com.weather.audio.bean.AudioUploadBean
import com.weather.audio.bean.MainCategoryBean
import com.ximalaya.ting.android.opensdk.datatrasfer.BaseRequest
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack
import com.ximalaya.ting.android.opensdk.model.album.Album
import com.ximalaya.ting.android.opensdk.model.album.AlbumList
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.model.track.TrackList
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object XMDataRequestManager {
    /**
     * Fixed set of six categories, each with an id, a display title and a background drawable,
     * built once when the object initializes.
     */
    private val mLocalCategoryIds: Array<MainCategoryBean>
    init {
        mLocalCategoryIds = arrayOf(
            MainCategoryBean("1", "头条新闻", R.drawable.bg_audio_news),
            MainCategoryBean("2", "经典音乐", R.drawable.bg_classic_music),
            MainCategoryBean("12", "相声评书", R.drawable.bg_cross_talk),
            MainCategoryBean("10", "广播电台", R.drawable.bg_broadcast),
            MainCategoryBean("7", "健康养生", R.drawable.bg_health),
            MainCategoryBean("16", "梨园戏曲", R.drawable.bg_opera))
    }

    suspend fun getCategories(): List<MainCategoryBean> {
        // Returns a fresh mutable copy on each call, so callers can change their list without
        // touching the shared array. Nothing in this function actually suspends.
        return mLocalCategoryIds.toMutableList()
    }

    /**
     * Requests one page of up to 50 albums for a category, adding a tag filter only when tagName
     * is non-empty. For example, id "2", page 3 and tagName "" send category_id, calc_dimension,
     * page=3 and count=50, with no tag_name.
     */
    suspend fun getAlbumList(id: String, page: Int = 1,
                             tagName: String): Pair<Boolean, List<Album>> = suspendCancellableCoroutine { continuation ->
        val map = hashMapOf<String, String>()
        map["category_id"] = id
        if (tagName.isNotEmpty()) {
            map["tag_name"] = tagName
        }
        map["calc_dimension"] = "1"
        map["page"] = page.toString()
        map["count"] = "50"
        CommonRequest.getAlbumList(map, object : IDataCallBack<AlbumList> {
            override fun onSuccess(albumList: AlbumList?) {
                if (continuation.isActive) {
                    val list: MutableList<Album> = arrayListOf()
                    // A null result or a null album list gives an empty list that is still flagged
                    // true, so the flag alone cannot tell an empty page from a missing body.
                    albumList?.albums?.run {
                        for (item in this) {
                            list.add(item)
                        }
                    }
                    continuation.resume(Pair(true, list))
                }
            }

            override fun onError(code: Int, message: String?) {
                if (continuation.isActive) {
                    // The error code and message are dropped, and callers see only false with an
                    // empty list.
                    continuation.resume(Pair(false, arrayListOf()))
                }
            }
        })
    }

    /**
     * Fetches one page of up to 50 tracks of an album in ascending order. Unlike the other
     * requests, it returns the raw TrackList, which can be null on success and is always null on
     * error.
     */
    suspend fun getAlbumDetail(id: String, page: Int): Pair<Boolean, TrackList?> = suspendCancellableCoroutine {
        continuation ->
        val map = hashMapOf<String,String>()
        map["album_id"] = id
        map["sort"] = "asc"
        map["page"] = page.toString()
        map["count"] = "50"
        CommonRequest.getTracks(map, object: IDataCallBack<TrackList> {

            override fun onSuccess(trackList: TrackList?) {
                if (continuation.isActive) {
                    continuation.resume(Pair(true, trackList))
                }
            }

            override fun onError(code: Int, message: String?) {
                if (continuation.isActive) {
                    continuation.resume(Pair(false, null))
                }
            }

        })
    }

    /**
     * Builds the same parameters as getPersonalData and goes through the same personalDataRequest,
     * so each call returns at most 20 tracks.
     */
    suspend fun getLocalNews(isRefresh: Boolean, playTimes: String,
                             playTrackId: String): Pair<Boolean, List<Track>> = suspendCancellableCoroutine { continuation ->
        val map = hashMapOf<String,String>()
        map["scene_id"] = "211"
        map["channel_id"] = "150568691"
        map["count"] = "20"
        // On a refresh, the previous track id and its played seconds are left out. Otherwise both
        // are sent along with the request.
        if (!isRefresh) {
            map["pre_track_id"] = playTrackId
            map["pre_track_played_seconds"] = playTimes
        }
        personalDataRequest(map, continuation)
    }

    suspend fun getPersonalData(isRefresh: Boolean, playTimes: String, playTrackId: String): Pair<Boolean, List<Track>> = suspendCancellableCoroutine {
            continuation ->
        val map = hashMapOf<String,String>()
        map["scene_id"] = "211"
        map["channel_id"] = "150568691"
        map["count"] = "20"
        if (!isRefresh) {
            map["pre_track_id"] = playTrackId
            map["pre_track_played_seconds"] = playTimes
        }
        personalDataRequest(map, continuation)
    }

    /**
     * Plain mutable list with no locking, shared by addUploadData and uploadViewData.
     */
    private val mViewList: MutableList<AudioUploadBean> = mutableListOf()
    fun addUploadData(bean: AudioUploadBean) {
        mViewList.add(bean)
    }

    fun uploadViewData() {
        if (mViewList.isEmpty()) {
            return
        }
        // The buffered list is sent as one JSON string in the browse_records field, then emptied so
        // each record is sent once. The outcome of the request is ignored.
        val json = GsonUtils.objToJsonString(mViewList)
        mViewList.clear()
        val map = hashMapOf<String, String>()
        map["browse_records"] = json
        CommonRequest.basePostRequest("http://api.ximalaya.com//openapi-collector-app/album_browse_records", map, object : IDataCallBack<String> {
            override fun onError(code: Int, message: String?) {
            }

            override fun onSuccess(result: String?) {
            }

        }, object : BaseRequest.IRequestCallBack<String?> {
            // Passes the response body through unchanged, mapping null to an empty string.
            override fun success(rspString: String?): String = rspString ?: ""
        })
    }

    /**
     * Shared by getLocalNews and getPersonalData. It sends a GET request and parses the body into
     * a TrackList with Gson in the request callback. It then resumes the given continuation with
     * true and the tracks, or with false and an empty list.
     */
    private fun personalDataRequest(map: HashMap<String, String>,
                                    continuation: CancellableContinuation<Pair<Boolean, List<Track>>>) {
        CommonRequest.baseGetRequest("http://api.ximalaya.com/scenes/one_click_listen/tracks", map, object : IDataCallBack<TrackList> {
            override fun onSuccess(trackList: TrackList?) {
                val list = mutableListOf<Track>()
                // A null TrackList, or a null or empty tracks list, leaves the result empty but
                // still reported as success.
                if (!(trackList?.tracks.isNullOrEmpty())) {
                    list.addAll(trackList?.tracks!!)
                }
                if (continuation.isActive) {
                    // Tracks without a 64k play URL fall back to their download URL
                    list.forEach {
                        // The Track objects are changed in place, so the substituted URL is also
                        // seen by any other holder of the same objects.
                        if (it.playUrl64.isNullOrEmpty()) {
                            it.playUrl64 = it.downloadUrl
                        }
                    }
                    continuation.resume(Pair(true, list))
                }
            }

            override fun onError(error: Int, msg: String?) {
                val list = mutableListOf<Track>()
                if (continuation.isActive) {
                    continuation.resume(Pair(false, list))
                }
            }

        }, object : BaseRequest.IRequestCallBack<TrackList?> {
            override fun success(json: String?): TrackList? {
                return GsonUtils.jsonToObj(json, TrackList::class.java)
            }

        })
    }

    /**
     * Looks up play info for the ids string exactly as passed. It returns an empty list on error,
     * on an empty body or when nothing matches. There is no success flag, so a failed request and
     * a request with no results look the same.
     */
    suspend fun getAudioUrl(ids: String): List<AudioBean> = suspendCancellableCoroutine { continuation ->
        val map = hashMapOf<String, String>()
        map["ids"] = ids
        CommonRequest.baseGetRequest("http://api.ximalaya.com/openapi_play_url/tracks/batch_get_play_info", map, object : IDataCallBack<AudioPlayList> {
            override fun onSuccess(audioPlayList: AudioPlayList?) {
                val list = mutableListOf<AudioBean>()
                if (!(audioPlayList?.audioList.isNullOrEmpty())) {
                    list.addAll(audioPlayList?.audioList!!)
                }
                if (continuation.isActive) {
                    continuation.resume(list)
                }
            }

            override fun onError(code: Int, message: String?) {
                val list = mutableListOf<AudioBean>()
                if (continuation.isActive) {
                    continuation.resume(list)
                }
            }
        }, object : BaseRequest.IRequestCallBack<AudioPlayList> {
            // Parses the body as a JSON array of AudioBean and wraps it in a new AudioPlayList,
            // because the data callback is typed on that wrapper.
            override fun success(json: String?): AudioPlayList  {
                val audios = GsonUtils.jsonToList(json, AudioBean::class.java)
                val audioList = AudioPlayList()
                audioList.audioList = audios
                return audioList
            }
        })
    }
}
