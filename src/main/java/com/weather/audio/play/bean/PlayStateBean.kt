/*
 * Mutable holder for one playback state code, such as STATE_PLAYING or STATE_PAUSE.
 */
package com.weather.audio.play.bean

data class PlayStateBean(
    var currentState: Int
)
