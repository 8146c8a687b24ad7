/*
 * Pages through a remote short-video feed and turns each reply into a list of VideoShortBean for a
 * single listener. fetchVideoListData refuses to overlap requests by using mIsLoading. It advances
 * the page number before sending and steps it back on failure. Both callbacks are posted to the UI
 * thread, where they clear the flag; on success, fetchData parses the body. Both the flag and the
 * page number are shared between the caller and these callbacks.
 */
package com.weather.video

import com.obtarix.lib.common.ext.checkNull
import com.obtarix.lib.common.ext.checkString
import com.obtarix.lib.common.utils.AppHandlerUtil
import com.obtarix.lib.common.utils.CacheUtils
import com.obtarix.lib.net.HttpRequestManager
import com.obtarix.lib.net.RequestCallback

import org.json.JSONException
import org.json.JSONObject

class VideoShortDataHelper {
    /**
     * The number is advanced before each request, so the first page requested is 3.
     */
    private var mPageNumber = 2
    private var mPageSize = 8
    /**
     * The app id is read once, when the helper is constructed; a later change in the cache does
     * not reach this instance.
     */
    private val mAppId = CacheUtils.getString("third_app_id", "YOUR_APP_ID")
    private var mIsLoading = false

    private var mLoadCallback: FetchVideoListener? = null

    interface FetchVideoListener {
        fun onFetchCallback(result: ArrayList<VideoShortBean>, isLoadMore: Boolean)
    }

    fun setCallback(loadCallback: FetchVideoListener?) {
        mLoadCallback = loadCallback
    }

    fun fetchVideoListData(isLoadMore: Boolean) {
        // A call made while a request is in flight is dropped and gets no callback.
        if (mIsLoading) return
        mIsLoading = true
        // First call sends pageNo 3, the second sends 4, and so on.
        mPageNumber++
        val params = mutableMapOf<String, String>()
        params["pageNo"] = mPageNumber.toString()
        params["pageSize"] = mPageSize.toString()
        HttpRequestManager.postNoEncryptRequest(
            "https://cpu.baidu.com/1085/$mAppId", params, true,
            object : RequestCallback {
                // Retrofit answers on the main thread on a device, on OkHttp's thread elsewhere.
                override fun onSuccess(result: String) = AppHandlerUtil.runInUiThread {
                    mIsLoading = false
                    // Each success builds a fresh list, and isLoadMore is passed through
                    // unchanged.
                    mLoadCallback?.onFetchCallback(fetchData(result, ArrayList()), isLoadMore)
                }

                override fun onFailure(errorMsg: String) = AppHandlerUtil.runInUiThread {
                    mIsLoading = false
                    // Stepping back lets a retry ask for the same page: if page 4 fails, the
                    // number drops back to 3, and the next call asks for 4 again.
                    mPageNumber -= 1
                    // A failure reaches the listener as an empty list, the same as a page that
                    // held no usable items.
                    mLoadCallback?.onFetchCallback(ArrayList(), isLoadMore)
                }
            })
    }

    private fun fetchData(
        result: String,
        list: ArrayList<VideoShortBean>
    ): ArrayList<VideoShortBean> {
        if (result.checkNull()) return list
        // A body that is not JSON gives the empty list, like one with no usable items.
        val rootJson = try { JSONObject(result) } catch (e: JSONException) { return list }
        val topJson = rootJson.optJSONObject("data")
        // A missing or empty "result" array returns the empty list at once.
        val jsonArray =
            topJson?.optJSONArray("result")?.run { if (this.length() > 0) this else null }
                ?: return list
        val count = jsonArray.length()
        if (count > 0) {
            for (i in 0 until count) {
                val itemJson = jsonArray.optJSONObject(i)
                // Only entries whose type is "smallvideo" and that carry a data object are kept;
                // every other entry is skipped.
                val contentJsonObj = when {
                    itemJson == null -> null
                    itemJson.optString("type") == "smallvideo" -> itemJson.optJSONObject("data")
                    else -> null
                } ?: continue

                // If any of url, title, source, thumbUrl or avatar is missing, the item is
                // skipped; playbackCount is optional and becomes "" when absent.
                val url = contentJsonObj.checkString("url") ?: continue
                val title = contentJsonObj.checkString("title") ?: continue
                val source = contentJsonObj.checkString("source") ?: continue
                val thumbUrl =
                    "http:" + (contentJsonObj.checkString("thumbUrl") ?: continue)
                val avatar =
                    "http:" + (contentJsonObj.checkString("avatar") ?: continue)
                list.add(VideoShortBean().also {
                    it.url = url
                    it.title = title
                    it.authorName = source
                    it.thumbUrl = thumbUrl
                    it.avatar = avatar
                    it.playbackCount = contentJsonObj.checkString("playbackCount").orEmpty()
                })
            }
        }
        return list
    }
}
