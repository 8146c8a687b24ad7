package com.weather.audio.bean

/**
 * Every field has a default, so this can be built with no arguments.
 */
data class AudioBean(
    //时长
    var duration: Int = 0,
    var currentP: Int = 0,
    //主键id
    var track_id: Long = 0,
    //播放大小
    var play_size_64: Int = 0,
    //专辑图片
    var coverUrl: String = "",
    //标题
    var title: String = "",
    //所属专辑
    var albumTitle: String = "",
    //url
    var play_url_64: String = ""
)
