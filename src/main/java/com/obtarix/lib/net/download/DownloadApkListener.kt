/*
 * Callbacks a download reports through: start, percent progress, saved file path, or error
 * message.
 */
package com.obtarix.lib.net.download

interface DownloadApkListener {
    fun onStart()
    fun onProgress(progress: Int)
    fun onFinish(path: String)
    fun onError(msg: String)
}
