/*
 * Data holder keeping album, track, browse time and channel fields as strings.
 */
package com.weather.audio.bean

data class AudioUploadBean(
    //专辑id
    var album_id: String = "",
    var track_id: String = "",
    //浏览时间
    var browsed_at: String = "",
    var business_type: String = "",
    var channel_id: String = ""
)
