/*
 * Stores each played track as a new LitePal ListenDb row and rebuilds SDK Track objects from those
 * rows. saveHistory and dbTransformToTrack map the same fields in opposite directions, and
 * isListen and getAllHistory read that same table.
 */
package com.weather.audio.player.history

import com.weather.audio.bean.ListenDb
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum
import com.ximalaya.ting.android.opensdk.model.track.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

/**
 * Describe:音频播放记录
 */
object PlayHistoryManager {

    fun saveHistory(track: Track) {
        val listenDb = ListenDb().apply {
            listenTime = System.currentTimeMillis()
            trackTitle = track.trackTitle
            trackId = track.dataId.toString()
            trackSubTitle = track.album?.albumTitle ?: ""
            // With no album the safe call gives null, and toString stores the text "null";
            // dbTransformToTrack later reads that back as album id 0.
            albumId = track.album?.albumId.toString()
            duration = track.duration
            albumUrl = track.coverUrlSmall.orEmpty()
            trackUrl = track.playUrl64.orEmpty()
        }
        listenDb.save()
    }

    /**
     * trackId must hold a numeric string; toLong throws NumberFormatException otherwise. An
     * albumId that is not a number (a track saved without an album) becomes 0.
     */
    fun dbTransformToTrack(listenDb: ListenDb) = Track().apply {
        trackTitle = listenDb.trackTitle
        dataId = listenDb.trackId.toLong()
        album = SubordinatedAlbum().apply {
            albumTitle = listenDb.trackSubTitle
            albumId = listenDb.albumId.toLongOrNull() ?: 0L
        }
        coverUrlSmall = listenDb.albumUrl
        playUrl64 = listenDb.trackUrl
        duration = listenDb.duration
    }

    fun isListen(trackId: String): Boolean {
        // True when at least one row has this trackId; the id is bound to the placeholder rather
        // than joined into the query text.
        return LitePal.isExist(ListenDb::class.java, "trackId=?", trackId)
    }

    suspend fun getAllHistory(): List<ListenDb> {
        return withContext(Dispatchers.Default) {
            LitePal.findAll(ListenDb::class.java)
        }
    }
}
