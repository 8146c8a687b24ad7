/*
 * Robolectric tests that drive the weather tab inside a small host activity, together with the
 * add-city screen it opens, and check what they show against a local HTTP server and the shared
 * city cache. setUp clears the key/value store and waits for the seeded city table to reach 42
 * rows. It then starts a StandInServer, points HttpClient at it through a system property and
 * grants location permissions. tearDown destroys every activity that start() opened before it
 * clears the property and stops the server. Each test caches its cities through
 * WeatherLocationHelper.addSelectLocation before the host starts, so they are in place when the
 * fragment is created. Every step ends by idling the main looper, so posted work and started
 * activities settle before anything is asserted.
 */
package com.melnovio.weather

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.melnovio.weather.activity.AddCityActivity
import com.melnovio.weather.bean.Day15WeatherDataBean
import com.melnovio.weather.bean.DayWeatherBean
import com.melnovio.weather.bean.SelectLocationBean
import com.melnovio.weather.city.WeatherDbUtils
import com.melnovio.weather.fragment.HomeWeatherFragment
import com.melnovio.weather.location.WeatherLocationHelper
import com.melnovio.weather.utils.WeatherResourceUtils
import com.melnovio.weather.view.adapter.holder.Day15ViewHolder
import com.melnovio.weather.view.chart.DoubleLineChartView
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.bean.NotifyMsgBean
import com.obtarix.lib.manager.NotifyManager
import com.obtarix.lib.common.utils.CacheUtils
import com.obtarix.lib.net.HttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.util.Locale

// The weather tab as MainActivity hosts it (tab 0), in the app as it starts: the add-city screen
// reached through its route, the cities seeded from city.json, the weather from the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WeatherTabTest.DeviceGeocoder::class])
class WeatherTabTest {

    /** Hosts the weather tab the way MainActivity adds it. */
    class HostActivity : BaseActivity() {
        override fun getLayoutId() = -1
        override fun initViewAndData(savedInstanceState: Bundle?) {
            // A generated id makes the container unique in the view hierarchy, so the fragment
            // transaction can target it without a layout resource.
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            // commitNow runs the transaction at once instead of posting it, so the fragment's
            // views exist by the time start() returns.
            supportFragmentManager.beginTransaction().add(container.id, HomeWeatherFragment()).commitNow()
        }
    }

    /** The device's geocoder: the district of the one place these tests stand at. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        /**
         * Robolectric calls this in place of Geocoder.getFromLocation for every Geocoder in these
         * tests. It ignores the coordinates and maxResults, so any fix resolves to the same single
         * address.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { adminArea = "浙江省"; locality = "杭州市"; subLocality = "西湖区" })
    }

    /**
     * A new server is started in each setUp and stopped in tearDown, and its baseUrl is what
     * HttpClient is pointed at.
     */
    private lateinit var server: StandInServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every controller that start() builds, so tearDown can take each one down. The add-city
     * screen is always opened after its host, so going through the list in reverse closes it
     * first.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // the key/value store is held across tests of one run
        CacheUtils.clearSP()
        // the app's start seeds the cities on a worker thread
        idleUntil { WeatherDbUtils.queryAddressByInput("").size == 42 }
        // The wait ends once a query on empty input returns 42 rows, and it fails the test after
        // 10 s.
        server = StandInServer.start(0)
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
        // Permissions are granted by default here; the test that declines location revokes them
        // for its own run.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        // Activities that are already destroyed are skipped, so each one is taken through pause,
        // stop and destroy only once.
        opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun pageShowsTheWeatherComputedForTheCitysCoordinates() {
        // The constructor order is lng, lat, district, the same order the located-city test reads
        // back from the cache.
        WeatherLocationHelper.addSelectLocation(SelectLocationBean("120.13", "30.259", "西湖区"))
        val host = start(HostActivity::class.java)
        // The temperature text is filled only after the weather answer arrives from another
        // thread, so a single idle is not enough and the test polls instead.
        idleUntil { host.findViewById<TextView>(R.id.tv_home_template)?.text?.isNotEmpty() == true }

        // The test fetches /v2/ for the same coordinates itself, so the expected values are
        // whatever the server computes for them rather than constants.
        val raw = JSONObject(
            HttpClient.getInstance().newCall(Request.Builder().url(server.baseUrl() + "/v2/?lng=120.13&lat=30.259").build())
                .execute().body()!!.string()
        )
        val observe = raw.getJSONObject("observe")
        assertEquals("西湖区", text(host, R.id.tv_current_select_location))
        assertEquals(observe.getString("temperature"), text(host, R.id.tv_home_template))
        assertEquals(observe.getString("weatherText"), text(host, R.id.tv_home_weather_des))
        // daily is keyed by whole UTC days since the epoch. For example, 1_700_000_000_000 ms /
        // 86_400_000 = 19675, which gives the key "19675".
        val today = raw.getJSONObject("daily").getJSONObject((System.currentTimeMillis() / 86_400_000).toString())
        val temps = today.getJSONArray("temperature")
        val todayCard = host.findViewById<View>(R.id.view_today)
        // The temperature array holds low at index 0 and high at index 1. The today card joins
        // them with "~" and no degree sign.
        assertEquals("${temps.getString(0)}~${temps.getString(1)}", todayCard.findViewById<TextView>(R.id.tv_today_template).text.toString())
        // the page's low~high is kept with the city for the add-city screen
        assertEquals("${temps.getString(0)}~${temps.getString(1)}°", WeatherLocationHelper.getCacheLocation()[0].template)
    }

    @Test
    fun aCityWithoutCoordinatesLeavesNoSpinnerRunning() {
        // Only the district is given, so there are no usable coordinates to request weather for.
        // The refresh indicator must still be off right after start.
        WeatherLocationHelper.addSelectLocation(SelectLocationBean(district = "西湖区"))
        val host = start(HostActivity::class.java)
        assertFalse(host.findViewById<SwipeRefreshLayout>(R.id.parent_swipe_layout).isRefreshing)
    }

    @Test
    fun pickingACityAddsAPageAndDeletingItRemovesIt() {
        WeatherLocationHelper.addSelectLocation(SelectLocationBean("120.13", "30.259", "西湖区"))
        val host = start(HostActivity::class.java)
        // This is a var because the add-city screen is opened a second time further down.
        var addCity = openAddCity(host)
        // Three taps walk down province, city and district, and the last tap ends the pick and
        // finishes the screen.
        tap(addCity, R.id.rv_select_city_container, "浙江")
        tap(addCity, R.id.rv_select_city_container, "宁波")
        tap(addCity, R.id.rv_select_city_container, "海曙区")
        assertTrue(addCity.isFinishing)
        // pages counts the pager adapter's items: the cached city plus the new pick.
        assertEquals(2, pages(host))
        assertEquals("海曙区", WeatherLocationHelper.getCacheLocation()[1].district)

        addCity = openAddCity(host)
        // The second cached city appears in slot 1 of the add-city screen, and its delete button
        // removes that city.
        assertEquals("海曙区", text(addCity, R.id.tv_select_location_1))
        addCity.findViewById<View>(R.id.tv_delete_selection_1).performClick()
        // Idling lets the removal reach the host's pager before its pages are counted.
        idle()
        assertEquals(1, pages(host))
        assertEquals(listOf("西湖区"), WeatherLocationHelper.getCacheLocation().map { it.district })
    }

    @Test
    fun aSixthCityIsRefused() {
        // Six cities go into the cache directly, with a fixed lng of 121.5 and a distinct lat for
        // each. The next pick must then be refused, leaving both the cache and the pages at six.
        listOf("海曙区" to 29.874, "鄞州区" to 29.817, "慈溪市" to 30.170, "象山县" to 29.476, "鹿城区" to 28.016, "瑞安市" to 27.778)
            .forEach { (name, lat) -> WeatherLocationHelper.addSelectLocation(SelectLocationBean("121.5", lat.toString(), name)) }
        val host = start(HostActivity::class.java)
        val addCity = openAddCity(host)
        tap(addCity, R.id.rv_select_city_container, "北京")
        // a municipality goes straight to its districts
        tap(addCity, R.id.rv_select_city_container, "东城区")
        // The refusal is reported by a toast, and the test checks its exact text.
        assertEquals("限定最多5个城市", ShadowToast.getTextOfLatestToast())
        assertEquals(6, WeatherLocationHelper.getCacheLocation().size)
        assertEquals(6, pages(host))
    }

    @Test
    fun searchFindsACityByPartOfItsNameAndHighlightsIt() {
        WeatherLocationHelper.addSelectLocation(SelectLocationBean("120.13", "30.259", "西湖区"))
        val host = start(HostActivity::class.java)
        val addCity = openAddCity(host)
        // The field gets focus before its text is set, the way typing into it would happen.
        addCity.findViewById<View>(R.id.et_input_address).requestFocus()
        addCity.findViewById<TextView>(R.id.et_input_address).text = "眉山"
        idle()
        val results = addCity.findViewById<RecyclerView>(R.id.rv_search_result)
        // Each result row reads province-->city-->district. The query matches inside 峨眉山市 rather
        // than at its start.
        val row = findText(results, "四川-->乐山-->峨眉山市")!!
        val spans = (row.text as Spanned).getSpans(0, row.text.length, ForegroundColorSpan::class.java)
        // There must be exactly one colour span, and it must cover only the query. In
        // "四川-->乐山-->峨眉山市" it runs from index 11 to 13, skipping the earlier 山 in 乐山.
        assertEquals(1, spans.size)
        assertEquals("眉山", row.text.subSequence((row.text as Spanned).getSpanStart(spans[0]), (row.text as Spanned).getSpanEnd(spans[0])).toString())
        tap(addCity, R.id.rv_search_result, "四川-->乐山-->峨眉山市")
        // A city picked from the search results is appended after the one already cached.
        assertEquals(listOf("西湖区", "峨眉山市"), WeatherLocationHelper.getCacheLocation().map { it.district })
        assertEquals(2, pages(host))
    }

    @Test
    fun theLocatedCityBecomesTheFirstPage() {
        val location = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.259; longitude = 120.13 }
        // simulateLocation pushes this fix through the shadow LocationManager. The geocoder shadow
        // then turns it into 西湖区.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        val host = start(HostActivity::class.java)
        idle()
        assertEquals("西湖区", text(host, R.id.tv_current_select_location))
        // No city was cached before start, so the located city is the only page.
        assertEquals(1, pages(host))
        val first = WeatherLocationHelper.getCacheLocation()[0]
        // The coordinates are cached as strings, exactly "120.13" and "30.259".
        assertEquals(listOf("120.13", "30.259", "西湖区"), listOf(first.lng, first.lat, first.district))
        idleUntil { host.findViewById<TextView>(R.id.tv_home_template)?.text?.isNotEmpty() == true }
    }

    @Test
    fun decliningToLocateLetsTheUserPickTheFirstCity() {
        // Denying the permissions here overrides the grant made in setUp.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val host = start(HostActivity::class.java) as BaseActivity
        // The location warning dialog is found through the fragment manager by its tag.
        val tips = host.supportFragmentManager.findFragmentByTag("WeatherLocationWarningDialog") as DialogFragment
        assertEquals("开启定位服务", (tips.dialog!!.findViewById<TextView>(R.id.tv_title)).text.toString())
        // Tapping "no" makes the page start the add-city screen. Robolectric only records that
        // start, so the test takes the intent and launches the screen itself.
        tips.dialog!!.findViewById<View>(R.id.no).performClick()
        idle()
        val intent = shadowOf(host).nextStartedActivity
        val addCity = start(AddCityActivity::class.java, intent)
        // a deletion made meanwhile does not lose the pending pick
        NotifyManager.getNotifyManager().notifyChange(NotifyMsgBean().apply { code = 8; content = SelectLocationBean("1", "2") })
        tap(addCity, R.id.rv_select_city_container, "浙江")
        tap(addCity, R.id.rv_select_city_container, "杭州")
        tap(addCity, R.id.rv_select_city_container, "西湖区")
        // The first pick becomes the host's current city and its only page.
        assertEquals("西湖区", text(host, R.id.tv_current_select_location))
        assertEquals(1, pages(host))
        assertEquals(listOf("西湖区"), WeatherLocationHelper.getCacheLocation().map { it.district })
    }

    @Test
    fun everyWeatherCodeHasABackgroundAnimation() {
        // "d%02d" produces d00 to d32, 33 codes in all. A code counts as missing when its
        // background/<anim>.json asset fails to open, and collecting the failures makes the
        // assertion list every one of them.
        val missing = (0..32).map { "d%02d".format(it) }
            .filter { runCatching { app.assets.open("background/${WeatherResourceUtils.getAnim(it)}.json").close() }.isFailure }
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun theFifteenDayChartSpansThePresentDaysAndJoinsOnlyThose() {
        // built in code; the second day has no temperatures
        val chart = DoubleLineChartView(app)
        // A value of -1000 stands for the second day with no temperature, as the comment above
        // states; the night series uses the same value.
        chart.setTempDay(intArrayOf(20, -1000, 30, 25))
        chart.setTempNight(intArrayOf(10, -1000, 15, 12))
        // Calling layout gives the chart a 400 × 200 size without a parent, which it needs before
        // it can draw.
        chart.layout(0, 0, 400, 200)
        val canvas = Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)
        val drawn = shadowOf(canvas)
        // one segment per line, from the third day to the fourth
        assertEquals(2, drawn.pathPaintHistoryCount)
        // the warmest day (30) at the top, the coldest night (10) at the bottom
        val ys = (0 until drawn.circlePaintHistoryCount).map { drawn.getDrawnCircle(it).centerY }
        // The margin is 6 dp converted to pixels. At density 1.0 that is 6 px, so the extreme
        // points sit at y 6 and y 194.
        val margin = 6 * app.resources.displayMetrics.density
        // A tolerance of 0.5 px allows for float rounding in the chart's scaling.
        assertEquals(margin, ys.min(), 0.5f)
        assertEquals(200 - margin, ys.max(), 0.5f)
    }

    @Test
    fun theFifteenDayRowBoundAgainWithDaysShowsThem() {
        val days = Day15ViewHolder(LayoutInflater.from(app).inflate(R.layout.adapter_item_15_day_holder, FrameLayout(app), false))
        // The row is bound first with no days and then bound again with two. After the second bind
        // the row must be visible.
        days.convert(days, Day15WeatherDataBean(arrayListOf()))
        // two days, the second without its temperatures
        days.convert(days, Day15WeatherDataBean(arrayListOf(DayWeatherBean(temperature = arrayOf("20", "10")), DayWeatherBean(temperature = null))))
        assertEquals(View.VISIBLE, days.itemView.visibility)
    }

    // ---- helpers ----

    private fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): T {
        // setup() takes the activity through create, start and resume. The optional intent carries
        // the extras of a routed start.
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        idle()
        return controller.get()
    }

    /** Taps the city label, which opens the add-city screen through its route. */
    private fun openAddCity(host: Activity): Activity {
        // Tapping the city label starts the add-city screen through its route. Robolectric records
        // the start, and the test launches the recorded intent below.
        host.findViewById<View>(R.id.tv_current_select_location).performClick()
        idle()
        val intent = shadowOf(host).nextStartedActivity
        // This checks that the route resolved to AddCityActivity before that activity is started.
        assertEquals(AddCityActivity::class.java.name, intent.component!!.className)
        return start(AddCityActivity::class.java, intent)
    }

    /**
     * One adapter item stands for one weather page. The !! makes the test fail if no adapter is
     * set.
     */
    private fun pages(host: Activity) = host.findViewById<ViewPager2>(R.id.vp_weather_container).adapter!!.itemCount

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun findText(root: View, text: String): TextView? {
        // isShown rules out hidden views, so only a visible label matches. The search is
        // depth-first and the first match wins.
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row of the list that shows the text. */
    private fun tap(activity: Activity, listId: Int, text: String) {
        val list = activity.findViewById<RecyclerView>(listId)
        val view = findText(list, text) ?: error("no row $text")
        // The click goes to the row that holds the label, the direct child of the list, the way a
        // finger on the row would.
        list.findContainingItemView(view)!!.performClick()
        idle()
    }

    /**
     * Runs everything queued on the main looper up to now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(condition: () -> Boolean) {
        // Each pass idles the looper and then sleeps 10 ms so worker threads can progress. The
        // test fails with "timed out" after 10 s.
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            idle()
            Thread.sleep(10)
        }
    }
}
