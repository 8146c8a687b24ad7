/*
 * Lets the user add a weather location in one of three ways: the device's current location, a text
 * search against the local city database, or a three-level picker that drills from provinces to
 * cities to counties. Every path ends in back(), which posts a NotifyMsgBean with code 7 carrying
 * the chosen location (or null) and finishes the activity. Locations already cached in
 * WeatherLocationHelper fill up to six rows of TextViews. Each of rows one to five has a delete
 * button that removes the cached entry and posts code 8. initViewList must run before setText and
 * initListener, because both index into the row lists it fills.
 */
package com.melnovio.weather.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.bean.NotifyMsgBean
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.obtarix.lib.common.utils.ToastUtils
import com.obtarix.lib.feedback.FeedbackActivity
import com.obtarix.lib.manager.NotifyManager
import com.obtarix.lib.screen.ScreenUtils
import com.melnovio.weather.R
import com.melnovio.weather.bean.SelectLocationBean
import com.melnovio.weather.city.WeatherDbUtils
import com.melnovio.weather.city.adatper.CityAdapter
import com.melnovio.weather.city.bean.CityDb
import com.melnovio.weather.databinding.ActivityWeatherAddCityBinding
import com.melnovio.weather.location.WeatherLocationHelper
import com.melnovio.weather.search.SearchAddressAdapter

import kotlinx.coroutines.launch

class AddCityActivity : BaseActivity() {

    /**
     * Looks up cl_container in the window's decor view, so the first access needs the layout
     * already inflated.
     */
    private val mBind by lazy {
        ActivityWeatherAddCityBinding.bind(
            window.decorView.findViewById(
                R.id
                    .cl_container
            )
        )
    }
    /**
     * Holds the rows of whichever picker level mSelectStep names; the click handler and goPreStep
     * both read its current data.
     */
    private val mCityAdapter = CityAdapter()
    // Drill-down level of the city picker: 0 provinces, 1 cities, 2 counties
    private var mSelectStep = 0
    private val mSearchResultAdapter = SearchAddressAdapter()

    /**
     * Each list holds the TextViews of one displayed location row. The default row has two views
     * (name, template). Rows one to five add a delete view at index 2, which setText and
     * setListener rely on.
     */
    private val mDefaultLocationViewList = arrayListOf<TextView>()
    private val mSelectLocation1ViewList = arrayListOf<TextView>()
    private val mSelectLocation2ViewList = arrayListOf<TextView>()
    private val mSelectLocation3ViewList = arrayListOf<TextView>()
    private val mSelectLocation4ViewList = arrayListOf<TextView>()
    private val mSelectLocation5ViewList = arrayListOf<TextView>()

    override fun getLayoutId(): Int {
        return R.layout.activity_weather_add_city
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {
        ScreenUtils.showStatusBarByLayoutMargins(this, mBind.root.findViewById(R.id.view_top))
        val ffTop = mBind.root.findViewById<View>(R.id.ff_top)
        ffTop.setBackgroundColor(Color.TRANSPARENT)
        initViewList()
        // The location button is only offered while permission is still missing.
        if (WeatherLocationHelper.hasLocationPermission(this)) {
            mBind.tvLocationImmediately.visibility = View.GONE
        }
        mBind.tvLocationImmediately.setOnClickListener {
            // Runs in lifecycleScope, so the lookup is tied to this activity's lifecycle. A null
            // result means no location was obtained, and the user is asked to enable location
            // permission.
            lifecycleScope.launch {
                val location = WeatherLocationHelper.startLocationNoAsync(this@AddCityActivity)
                if (location == null) {
                    ToastUtils.showToast("请开启定位权限")
                } else {
                    back(location)
                }
            }
        }
        mBind.bgV1.background = ShapeDrawableUtil.getShapeDrawable(
            AppUtils.getContext().resources.getColor(R.color.black_50),
            DensityUtil.dp2px(36f)
        )
        // The position in the cache picks the row: index 0 fills the default row and 1 to 5 fill
        // the selection rows. setText ignores higher indexes.
        val cacheLocation = WeatherLocationHelper.getCacheLocation()
        if (cacheLocation.isNotEmpty()) {
            cacheLocation.forEachIndexed { index, selectLocationBean ->
                setText(index, selectLocationBean)
            }
        }
        initListener()
        initCityRecyclerView()
        initSearchView()

        mBind.rlFeedback.setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
    }

    /**
     * The result list and the cancel button are shown only while the input field has focus.
     */
    private fun initSearchView() {
        mBind.rvSearchResult.visibility = View.GONE
        mBind.tvCancel.visibility = View.GONE
        val emptyView = TextView(this)
        emptyView.text = "搜索无结果，请再试一下"
        emptyView.textSize = 16f
        emptyView.setTextColor(Color.BLACK)
        emptyView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
        emptyView.gravity = Gravity.CENTER
        mSearchResultAdapter.setEmptyView(emptyView)
        mBind.rvSearchResult.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        mBind.rvSearchResult.adapter = mSearchResultAdapter
        // With six cached entries the field refuses focus and shows the limit toast. The early
        // return keeps the results list from being shown.
        mBind.etInputAddress.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && WeatherLocationHelper
                    .getCacheLocation().size == 6
            ) {
                ToastUtils.showToast("限定最多5个城市")
                mBind.etInputAddress.clearFocus()
                return@setOnFocusChangeListener
            }
            mBind.rvSearchResult.visibility = if (hasFocus) View.VISIBLE else View.GONE
            mBind.tvCancel.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        // Clearing the text fires afterTextChanged with empty input, which resets the adapter
        // before focus is dropped and the keyboard hidden.
        mBind.tvCancel.setOnClickListener {
            mBind.rvSearchResult.visibility =
                if (mBind.rvSearchResult.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            mBind.tvCancel.visibility =
                if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            mBind.etInputAddress.setText(null)
            mBind.etInputAddress.clearFocus()
            ScreenUtils.hideSoftKeyboard(mBind.etInputAddress)
        }
        mBind.etInputAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Queries WeatherDbUtils on every edit. Non-empty text stores the search string and
            // shows the matches. Empty text resets both the search string and the data.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    val queryAddressByInput = WeatherDbUtils.queryAddressByInput(s.toString())
                    mSearchResultAdapter.setSearchStr(s.toString())
                    if (queryAddressByInput.size == 0) {
                        mSearchResultAdapter.setNewData(mutableListOf())
                    } else {
                        mSearchResultAdapter.setNewData(queryAddressByInput)
                    }
                    return
                }
                mSearchResultAdapter.setSearchStr("")
                mSearchResultAdapter.setNewData(mutableListOf())
            }
        })
        // Clicks on items that are not CityDb are ignored.
        mSearchResultAdapter.setOnItemClickListener { adapter, view, position ->
            val cityBean = adapter.getItem(position) as? CityDb ?: return@setOnItemClickListener
            addSelection(cityBean)
        }
    }

    /**
     * Builds the bean from the row's longitude, latitude and county. If addSelectLocation refuses
     * it, back() gets null, so listeners receive code 7 with no content. The activity finishes in
     * both cases.
     */
    private fun addSelection(cityBean: CityDb) {
        val selectLocationBean = SelectLocationBean(
            cityBean.longitude.toString(), cityBean
                .latitude.toString(), cityBean.county
        )
        back(if (addSelectLocation(selectLocationBean)) selectLocationBean else null)
    }

    /**
     * Wires the previous-step button and a three-column grid, then loads the province level.
     */
    private fun initCityRecyclerView() {
        mBind.tvGoPreStep.setOnClickListener {
            if (mSelectStep == 0) {
                return@setOnClickListener
            }
            goPreStep()
        }
        mBind.rvSelectCityContainer.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mCityAdapter
        }
        // mSelectStep is incremented before the when, so the branch names the level being entered.
        // Example: at provinces (step 0), tapping P gives step 1 and loads queryCity(P). If the
        // first returned city equals P, the province has no separate city level, so the step
        // becomes 2 and P's counties load directly. Step 3 means a county was tapped, and it is
        // added.
        mCityAdapter.setOnItemClickListener { adapter, view, position ->
            if (position in 0 until mCityAdapter.data.size) {
                mSelectStep++
                mBind.tvGoPreStep.visibility = View.VISIBLE
                val cityDb = mCityAdapter.data[position]
                when (mSelectStep) {
                    1 -> {
                        val queryCity = WeatherDbUtils.queryCity(cityDb.province)
                        if (queryCity.first().city != cityDb.province) {
                            mCityAdapter.setNewInstance(queryCity)
                            return@setOnItemClickListener
                        }
                        // Province without separate cities: skip straight to its counties
                        mSelectStep++
                        mCityAdapter.setNewInstance(WeatherDbUtils.nextStep(cityDb.province))
                    }
                    // At step 2 the tapped row is a city, and its counties are loaded.
                    2 -> mCityAdapter.setNewInstance(
                        WeatherDbUtils.nextStep(cityDb.city)
                    )
                    3 -> addSelection(cityDb)
                }
            }
        }
        initCityData()
    }

    /**
     * Undoes one level using the same province-versus-city test as the forward path. Step 1
     * reloads provinces and hides the button.
     */
    private fun goPreStep() {
        when (mSelectStep) {
            1 -> {
                initCityData()
                mBind.tvGoPreStep.visibility = View.GONE
                mSelectStep--
            }
            // The province is read from the first shown county row. If the province has real
            // cities, they are shown at step 1. Otherwise the step drops to 1 and the recursion
            // drops it to 0. Example: province P without cities, at its counties (step 2), returns
            // to step 1, then to the province list at step 0.
            2 -> {
                val queryCity =
                    WeatherDbUtils.queryCity(mCityAdapter.data[0].province)
                if (queryCity.first().city != mCityAdapter.data[0].province) {
                    mSelectStep--
                    mCityAdapter.setNewInstance(queryCity)
                } else {
                    mSelectStep--
                    goPreStep()
                }
            }
        }
    }

    /**
     * Reads only the province column and builds CityDb rows with just province set. use closes the
     * cursor. A null cursor leaves the adapter unchanged.
     */
    private fun initCityData() {
        WeatherDbUtils.query(arrayOf("province"))?.use {
            val arrayList = arrayListOf<CityDb>()
            while (it.moveToNext()) {
                val cityDb = CityDb()
                cityDb.province = it.getString(it.getColumnIndex("province"))
                arrayList.add(cityDb)
            }
            mCityAdapter.setNewInstance(arrayList)
        }
    }

    /**
     * Maps a cache index to its row list. Indexes outside 0 to 5 do nothing.
     */
    private fun setText(index: Int, selectLocationBean: SelectLocationBean) {
        when (index) {
            0 -> setText(mDefaultLocationViewList, selectLocationBean)
            1 -> setText(mSelectLocation1ViewList, selectLocationBean)
            2 -> setText(mSelectLocation2ViewList, selectLocationBean)
            3 -> setText(mSelectLocation3ViewList, selectLocationBean)
            4 -> setText(mSelectLocation4ViewList, selectLocationBean)
            5 -> setText(mSelectLocation5ViewList, selectLocationBean)
        }
    }

    /**
     * Checked again here because the picker path never passes the search field's focus check. The
     * helper's own result decides whether back() carries the bean.
     */
    private fun addSelectLocation(bean: SelectLocationBean): Boolean {
        if (WeatherLocationHelper.getCacheLocation().size == 6) {
            ToastUtils.showToast("限定最多5个城市")
            return false
        }
        return WeatherLocationHelper.addSelectLocation(bean)
    }

    /**
     * Only rows one to five get delete listeners. The default row has just two views, so
     * viewList[2] does not exist for it.
     */
    private fun initListener() {
        setListener(mSelectLocation1ViewList)
        setListener(mSelectLocation2ViewList)
        setListener(mSelectLocation3ViewList)
        setListener(mSelectLocation4ViewList)
        setListener(mSelectLocation5ViewList)

        mBind.ivBack.setOnClickListener {
            back()
        }
    }

    /**
     * Posts code 7 with the selection (or null when nothing was added) before finishing, then
     * applies the right_to_left_out exit animation.
     */
    fun back(selectBean: SelectLocationBean? = null) {
        NotifyManager.getNotifyManager().notifyChange(
            NotifyMsgBean().apply {
                code = 7
                content = selectBean
            }
        )

        finish()
        overridePendingTransition(-1, R.anim.right_to_left_out)
    }

    /**
     * super finishes the activity. back() still posts code 7 with null, so listeners hear about a
     * plain back press too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        back()
    }

    /**
     * The delete view's tag holds the bean set by setText, so clicks on a row that was never
     * filled are ignored. After deleting, the code posts 8 and hides all three views of that row.
     * The other rows keep their positions.
     */
    private fun setListener(viewList: ArrayList<TextView>) {
        viewList[2].setOnClickListener {
            if (it.tag !is SelectLocationBean) {
                return@setOnClickListener
            }
            val bean = it.tag as SelectLocationBean
            WeatherLocationHelper.deleteCacheLocation(bean)
            NotifyManager.getNotifyManager().notifyChange(NotifyMsgBean().apply {
                code = 8
                content = bean
            })
            viewList.forEach {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Makes each view visible and writes district to index 0, template to index 1 and the bean as
     * the tag of index 2. The two-view default row gets no tag.
     */
    private fun setText(list: ArrayList<TextView>, selectionBean: SelectLocationBean) {
        list.forEachIndexed { index, textView ->
            textView.visibility = View.VISIBLE
            when (index) {
                0 -> textView.text = selectionBean.district
                1 -> textView.text = selectionBean.template
                2 -> textView.tag = selectionBean
            }
        }
    }

    /**
     * Collects each row's views in the order setText and setListener expect, and hides them all
     * until a cached location fills a row.
     */
    private fun initViewList() {
        mDefaultLocationViewList.add(mBind.tvCurrentLocation)
        mDefaultLocationViewList.add(mBind.tvCurrentLocationTemplate)
        mDefaultLocationViewList.forEach {
            it.visibility = View.GONE
        }
        mSelectLocation1ViewList.add(mBind.tvSelectLocation1)
        mSelectLocation1ViewList.add(mBind.tvSelectLocation1Template)
        mSelectLocation1ViewList.add(mBind.tvDeleteSelection1)
        mSelectLocation1ViewList.forEach {
            it.visibility = View.GONE
        }
        mSelectLocation2ViewList.add(mBind.tvSelectLocation2)
        mSelectLocation2ViewList.add(mBind.tvSelectLocation2Template)
        mSelectLocation2ViewList.add(mBind.tvDeleteSelection2)
        mSelectLocation2ViewList.forEach {
            it.visibility = View.GONE
        }
        mSelectLocation3ViewList.add(mBind.tvSelectLocation3)
        mSelectLocation3ViewList.add(mBind.tvSelectLocation3Template)
        mSelectLocation3ViewList.add(mBind.tvDeleteSelection3)
        mSelectLocation3ViewList.forEach {
            it.visibility = View.GONE
        }
        mSelectLocation4ViewList.add(mBind.tvSelectLocation4)
        mSelectLocation4ViewList.add(mBind.tvSelectLocation4Template)
        mSelectLocation4ViewList.add(mBind.tvDeleteSelection4)
        mSelectLocation4ViewList.forEach {
            it.visibility = View.GONE
        }
        mSelectLocation5ViewList.add(mBind.tvSelectLocation5)
        mSelectLocation5ViewList.add(mBind.tvSelectLocation5Template)
        mSelectLocation5ViewList.add(mBind.tvDeleteSelection5)
        mSelectLocation5ViewList.forEach {
            it.visibility = View.GONE
        }
    }

    /**
     * Drops the view references held by the row lists before the activity is torn down.
     */
    override fun onDestroy() {
        mDefaultLocationViewList.clear()
        mSelectLocation1ViewList.clear()
        mSelectLocation2ViewList.clear()
        mSelectLocation3ViewList.clear()
        mSelectLocation4ViewList.clear()
        mSelectLocation5ViewList.clear()
        super.onDestroy()
    }
}
