/*
 * Saves an HTTP response body to a file on the thread that runs it, reporting to a
 * DownloadApkListener as it goes. run() gives that thread a Looper, writes the body, then quits
 * the Looper so loop() returns once queued messages are handled. The file is named after the last
 * URL segment and placed under Const.dir_appname. Listener callbacks are called directly on the
 * running thread: onStart, any number of onProgress, then onFinish or onError.
 */
package com.obtarix.lib.net.download

import android.os.Looper
import android.util.Log
import com.obtarix.lib.util.Const
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import retrofit2.Response

class FileDownloadRun(
    private val url: String,
    private val response: Response<ResponseBody?>,
    private val downloadApkListener: DownloadApkListener
) : Runnable {

    override fun run() {
        // Looper.prepare throws if this thread already has a Looper, so each run needs a thread
        // without one.
        Looper.prepare()
        val body = response.body()!!
        writeResponseBodyToDisk(url, body, downloadApkListener)
        // Messages already posted still run, then the loop ends and the thread with it.
        Looper.myLooper()?.quitSafely()
        Looper.loop()
    }

    private fun writeResponseBodyToDisk(
        url: String,
        body: ResponseBody, downloadListener: DownloadApkListener?
    ): Boolean {
        // onStart fires before the file is created, so a later failure still follows it with
        // onError.
        downloadListener?.onStart()
        // a failure while closing the streams ends the download as unsuccessful
        try {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                //create apk destination file
                val apkName = url.substring(url.lastIndexOf("/") + 1)
                Log.e("download", "apkName:$apkName")
                // The name is appended to Const.dir_appname with no separator added between them.
                val apkFile = File(Const.dir_appname + apkName)
                Log.e("download", "writeResponseBodyToDisk() file=" + apkFile.path)

                if (!apkFile.parentFile.exists()) {
                    apkFile.parentFile.mkdirs()
                }
                if (apkFile.exists()) {
                    apkFile.delete()
                }
                val fileReader = ByteArray(4096)
                val fileSize: Long = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(apkFile)
                while (true) {
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1) {
                        // onFinish fires here, before the flush and the stream closes below.
                        downloadListener?.onFinish(apkFile.path)
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    // Without a known length (-1 or 0) there is no share to report.
                    if (fileSize > 0) {
                        // Multiplies before dividing, in Long arithmetic: 4096 of 10000 bytes
                        // gives 409600 / 10000 = 40.
                        val progress = (100 * fileSizeDownloaded / fileSize).toInt()
                        downloadListener?.onProgress(progress)
                    }
                }
                outputStream.flush()
                return true
            } catch (e: IOException) {
                // A null exception message becomes the text "null" here.
                downloadListener?.onError("" + e.message)

                return false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            return false
        }
    }

}
