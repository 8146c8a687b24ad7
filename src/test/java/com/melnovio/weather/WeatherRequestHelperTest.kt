/*
 * Runs WeatherRequestHelper over real HTTP on the loopback interface. The base address reaches
 * HttpClient through the SERVER_PROPERTY system property, which setUp sets and tearDown clears.
 * The main test compares each parsed section with raw JSON fetched from the same server for the
 * same coordinates; the others serve fixed or broken bodies or call fetchLifeConditions directly.
 * Every helper call is awaited by pumping the main looper.
 */
package com.melnovio.weather

import android.os.Looper
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.Day15WeatherDataBean
import com.melnovio.weather.bean.HomeWeatherDataBean
import com.melnovio.weather.bean.Hour24WeatherDataBean
import com.melnovio.weather.bean.LifeConditionDataBean
import com.melnovio.weather.utils.WeatherUtils
import com.obtarix.lib.net.HttpClient
import com.sun.net.httpserver.HttpServer
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.InetAddress
import java.net.InetSocketAddress

// The weather request as the page makes it: through the app's one HTTP client to the stand-in
// server (or, for broken answers, to a one-answer server), parsed into the page's sections.
@RunWith(RobolectricTestRunner::class)
class WeatherRequestHelperTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // A fresh server for each test; its base URL reaches the client through the system
        // property.
        server = StandInServer.start(0)
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        // Cleared before stopping, so no later test inherits this server's address.
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun sectionsCarryTheValuesComputedForTheCoordinates() {
        var result: ArrayList<BaseWeatherBean>?
        var raw: JSONObject
        // Repeats until the hour stamp is the same before and after, so the helper's parse and the
        // raw JSON below refer to the same hourly key.
        do {
            val hour = WeatherUtils.getHourTimeStamp()
            result = request("120.13", "30.259")
            raw = fetch("/v2/?lng=120.13&lat=30.259")
        } while (hour != WeatherUtils.getHourTimeStamp())
        val day = WeatherUtils.getDayTimeStamp()

        // Four sections in order: home card, 24 hours, 15 days and life indexes.
        assertEquals(4, result!!.size)
        val home = result[0] as HomeWeatherDataBean
        val observe = raw.getJSONObject("observe")
        assertEquals(observe.getString("temperature"), home.hourWeatherBean.temperature)
        assertEquals(observe.getString("weatherCode"), home.hourWeatherBean.weatherCode)
        // The wind text is the wind and its level joined by one space.
        assertEquals(observe.getString("wind") + " " + observe.getString("windlevel"), home.hourWeatherBean.windDesc)
        val air = observe.getJSONObject("air")
        assertEquals("空气 ${air.getInt("aqi")} ${air.getString("aqid")}", home.hourWeatherBean.airDes)
        assertEquals(raw.getJSONObject("precipitation").getString("msg"), home.hourWeatherBean.todayTwoHoursTips)
        val today = raw.getJSONObject("daily").getJSONObject(day.toString())
        assertEquals(today.getString("shortday"), home.todayWeatherBean!!.shortDay)
        assertEquals(today.getJSONArray("temperature").getString(0), home.todayWeatherBean!!.temperature!![0])
        // Today's sunrise is carried by the 24-hour section, not the home card.
        assertEquals(today.getJSONObject("sun").getString("rise"), (result[1] as Hour24WeatherDataBean).sunRise)
        val tomorrow = raw.getJSONObject("daily").getJSONObject((day + 1).toString())
        assertEquals(tomorrow.getString("dayofweek"), home.tomorrowWeatherBean!!.dayofweek)

        // hours from the one before now to 23 ahead; days from yesterday to 13 ahead
        val hours = (result[1] as Hour24WeatherDataBean).list
        // 25 entries: the hour before now, now, and 23 ahead, so index 1 is the current hour.
        assertEquals(25, hours.size)
        val now = raw.getJSONObject("hourly").getJSONObject(WeatherUtils.getHourTimeStamp().toString())
        assertEquals(now.getString("hour"), hours[1].update)
        // Yesterday, today and 13 days ahead make 15.
        assertEquals(15, (result[2] as Day15WeatherDataBean).list.size)
        val life = (result[3] as LifeConditionDataBean).list.map { it.name }
        assertEquals(listOf("感冒", "洗车", "运动", "过敏", "紫外线强度", "PM2.5"), life)
    }

    @Test
    fun brokenOrFailedAnswersGiveNoSections() {
        // Valid JSON with an empty daily object, a body that is not JSON, and an HTTP 503 each
        // give a null result, and request still requires the callback to run.
        assertNull(requestFrom(200, "{\"daily\":{}}"))
        assertNull(requestFrom(200, "<html>busy</html>"))
        assertNull(requestFrom(503, "down"))
    }

    @Test
    fun partialAnswersKeepWhatTheyHave() {
        val day = WeatherUtils.getDayTimeStamp()
        // Builds one day object whose shortday is 0, then high, then .01, with the temperature
        // array inserted as given.
        fun dayJson(high: Int, temps: String) = "{\"shortday\":\"0$high.01\",\"temperature\":$temps," +
            "\"weather\":[\"d01\",\"n00\"],\"sun\":{\"rise\":\"06:00\",\"set\":\"18:00\"}}"
        // No hourly or index data, and an empty precipitation object.
        val body = "{\"observe\":{\"weatherCode\":\"d01\"},\"daily\":{" +
            "\"${day - 1}\":${dayJson(1, "[\"9\",\"1\"]")},\"$day\":${dayJson(2, "[\"8\",\"2\"]")}," +
            "\"${day + 1}\":${dayJson(3, "[\"7\"]")}}," +
            "\"precipitation\":{}}"
        val result = requestFrom(200, body)!!

        // yesterday, today and tomorrow only: no hours, no life indexes
        assertEquals(2, result.size)
        val home = result[0] as HomeWeatherDataBean
        assertEquals("02.01", home.todayWeatherBean!!.shortDay)
        // tomorrow's card is there, its one-element temperature read as missing
        assertEquals("03.01", home.tomorrowWeatherBean!!.shortDay)
        assertNull(home.tomorrowWeatherBean!!.temperature)
        // An empty precipitation object gives an empty tip, not null.
        assertEquals("", home.hourWeatherBean.todayTwoHoursTips)
    }

    @Test
    fun lifeIndexNamesAreShortenedAndEmptyOnesDropped() {
        val day = WeatherUtils.getDayTimeStamp()
        val json = JSONObject(
            "{\"daily\":{\"$day\":{\"index\":{\"list\":[{\"name\":\"空气污染扩散条件指数\",\"level\":\"良\"}," +
                "{\"name\":\"感冒指数\",\"level\":\"\"},{\"name\":\"\",\"level\":\"少发\"},{\"name\":\"钓鱼指数\",\"level\":\"适宜\"}]}}}}"
        )
        // Four entries go in. The first is renamed PM2.5 with its level kept, the fourth is
        // shortened, and the ones with an empty level or an empty name are dropped.
        val list = WeatherRequestHelper().fetchLifeConditions(json)
        assertEquals(listOf("PM2.5" to "良", "钓鱼" to "适宜"), list.map { it.name to it.level })
    }

    private fun request(lng: String, lat: String): ArrayList<BaseWeatherBean>? {
        var done = false
        var result: ArrayList<BaseWeatherBean>? = null
        // done and result are captured by the lambda and written when the helper calls back.
        WeatherRequestHelper().requestWeather(lng, lat) {
            result = it
            done = true
        }
        // Pumps the main looper, with 10 ms sleeps, for up to 10 s of real time. Because a missing
        // callback fails the test, a null return always comes from the helper itself.
        val until = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no callback", done)
        return result
    }

    /** The request answered by a server that gives this one status and body. */
    private fun requestFrom(status: Int, body: String): ArrayList<BaseWeatherBean>? {
        // Port 0 lets the system pick a free loopback port, and backlog 0 takes the system
        // default.
        val one = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path answers with the same status and body.
        one.createContext("/") { ex ->
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        one.start()
        // Points the client at the one-answer server for this request only.
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:${one.address.port}")
        try {
            return request("116", "39")
        } finally {
            // Stopped with no delay, and the client pointed back at the main server, even when the
            // request fails.
            one.stop(0)
            System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
        }
    }

    private fun fetch(path: String): JSONObject {
        // Fetches the same path from the main server with the app's client, blocking on the test
        // thread, to get the raw JSON for comparison.
        val response = HttpClient.getInstance().newCall(Request.Builder().url(server.baseUrl() + path).build()).execute()
        return JSONObject(response.body()!!.string())
    }
}
