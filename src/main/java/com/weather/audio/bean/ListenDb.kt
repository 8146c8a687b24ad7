/*
 * A LitePal row for one listened track: titles, album and URLs, duration and listen time; id and
 * trackId are each unique.
 */
package com.weather.audio.bean

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class ListenDb : LitePalSupport() {

    var duration: Long = 0

    @Column(unique = true)
    var id: Long = 0

    var listenTime: Long = 0

    @Column(unique = true)
    var trackId: String = ""
    var trackTitle: String = ""
    var trackSubTitle: String = ""
    var albumUrl: String = ""
    var trackUrl: String = ""
    var albumId: String = ""
}
