/*
 * Checks HttpRequestManager's unencrypted POST path and FileDownloadRun against a local HTTP
 * server whose base URL is put in the HttpClient.SERVER_PROPERTY system property, so requests
 * written for an https example host are answered by the local routes. setUp starts the server and
 * registers a cookie-counting route and a status route, and tearDown clears the property and stops
 * the server. The post helper turns the callback API into a blocking call with a one-count latch,
 * returning "ok:" or "failure:" followed by the callback's text. The download test runs
 * FileDownloadRun on its own thread and waits for onFinish or onError.
 */
package com.obtarix.lib.net

import android.app.Application
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.net.download.DownloadApkListener
import com.obtarix.lib.net.download.FileDownloadRun
import com.sun.net.httpserver.HttpExchange
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import standin.StandInServer
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpRequestManagerTest {
    /**
     * Created fresh in every setUp, so each test gets its own server and its own cookie counter.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        LibTestSupport.setUpApp()
        // Port 0 lets the system pick a free port, and baseUrl reports the port that was chosen.
        server = StandInServer.start(0)
        // The tests depend on HttpClient reading this property: without it the example.com URLs
        // would not reach the routes below.
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
        // Sets a visit counter on the first request and answers with the counter it was sent.
        server.route("/test/visit") { ex: HttpExchange ->
            val cookie = ex.requestHeaders.getFirst("Cookie")
            // With no Cookie header the count is 0, and substringAfter's default "0" covers a
            // header without visits=; for example "visits=1" gives 1.
            val visits = cookie?.substringAfter("visits=", "0")?.toInt() ?: 0
            // Stores the next value, so a client that keeps cookies sends visits=1 on its second
            // request.
            ex.responseHeaders.add("Set-Cookie", "visits=${visits + 1}; Path=/")
            // Echoes the counter and the pageNo form field, which shows both the cookie and the
            // POST body reached the server.
            StandInServer.sendJson(ex, """{"code":"0","visits":$visits,"page":"${StandInServer.form(ex)["pageNo"]}"}""")
        }
        // Answers with the status named in the path, and a body only when one is asked for.
        server.route("/test/status/") { ex: HttpExchange ->
            val status = ex.requestURI.path.substringAfterLast('/').toInt()
            // Without a body query parameter the response body is empty.
            val body = StandInServer.query(ex)["body"] ?: ""
            // The status comes from the last path segment, so /test/status/500 answers 500.
            StandInServer.send(ex, status, "text/plain", body.toByteArray(StandardCharsets.UTF_8))
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        server.stop()
    }

    private fun post(url: String, params: Map<String, String>?, withCookie: Boolean): String {
        val latch = CountDownLatch(1)
        // Written on the callback's thread and read after await; the latch's countDown and await
        // give the read a happens-before edge.
        var answer = ""
        // A null params map stays null rather than becoming an empty map.
        HttpRequestManager.postNoEncryptRequest(url, params?.toMutableMap(), withCookie, object : RequestCallback {
            override fun onSuccess(response: String) {
                answer = "ok:$response"
                latch.countDown()
            }

            override fun onFailure(error: String) {
                answer = "failure:$error"
                latch.countDown()
            }
        })
        // Blocks until either callback has run.
        LibTestSupport.await(latch)
        return answer
    }

    @Test
    fun requestReachesTheStandInServerAndKeepsItsCookie() {
        val url = "https://feed.example.com/test/visit"
        // The first call carries no cookie, so visits is 0; the second call's visits 1 proves the
        // Set-Cookie value was kept and sent back when withCookie is true.
        assertEquals("""ok:{"code":"0","visits":0,"page":"1"}""", post(url, mapOf("pageNo" to "1"), true))
        assertEquals("""ok:{"code":"0","visits":1,"page":"2"}""", post(url, mapOf("pageNo" to "2"), true))
    }

    @Test
    fun errorStatusAndEmptyBodyEndInFailure() {
        // A 500 with the body "busy" and a 200 with an empty body both reach onFailure with an
        // empty error text.
        assertEquals("failure:", post("https://feed.example.com/test/status/500?body=busy", null, false))
        assertEquals("failure:", post("https://feed.example.com/test/status/200", null, false))
    }

    @Test
    fun downloadWithoutALengthSavesTheFileWithoutNegativeProgress() {
        val shares = mutableListOf<Int>()
        var saved = ""
        val latch = CountDownLatch(1)
        // A length of -1 marks the content length as unknown.
        val body = ResponseBody.create(null, -1, Buffer().writeUtf8("apk"))
        // FileDownloadRun is a Runnable, so it is run on a new thread, and the listener's
        // callbacks arrive there.
        Thread(FileDownloadRun("https://update.example.com/app.apk", Response.success<ResponseBody?>(body), object : DownloadApkListener {
            override fun onStart() {}

            override fun onProgress(progress: Int) {
                shares += progress
            }

            override fun onFinish(path: String) {
                saved = path
                latch.countDown()
            }

            // Counting down on error keeps the test from hanging; the empty saved path then makes
            // the file read below fail.
            override fun onError(msg: String) = latch.countDown()
        })).start()
        LibTestSupport.await(latch)

        // The three bytes written to the body are all saved to the file whose path onFinish
        // reports.
        assertEquals("apk", File(saved).readText())
        // With an unknown length, no progress value is reported at all, so no negative share is
        // possible.
        assertEquals(emptyList<Int>(), shares)
    }
}
