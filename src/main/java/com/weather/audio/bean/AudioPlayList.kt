/*
 * Ximalaya SDK response carrying an optional list of AudioBean tracks.
 */
package com.weather.audio.bean

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse

class AudioPlayList : XimalayaResponse() {
    var audioList: List<AudioBean>? = null
}
