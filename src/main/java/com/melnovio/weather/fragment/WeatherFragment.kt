/*
 * Shows the weather for one selected location in a pull-to-refresh list. A location set from
 * outside drives a request through WeatherRequestHelper, and the returned list, with ad items
 * interleaved, fills a MultiTypeAdapter. The first item's weather code picks the animation and
 * background resources. These are kept in fields, written back into the location bean and cached
 * through WeatherLocationHelper, then pushed to the parent listener while the fragment is visible.
 * The parent can also read them back with getWeatherBg.
 */
package com.melnovio.weather.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtarix.lib.base.BaseFragment
import com.obtarix.lib.common.ext.checkNull
import com.melnovio.weather.ChildWeatherStateChangeListener
import com.melnovio.weather.R
import com.melnovio.weather.WeatherRequestHelper
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.HomeWeatherDataBean
import com.melnovio.weather.bean.SelectLocationBean
import com.melnovio.weather.bean.WeatherAdBean
import com.melnovio.weather.databinding.FragmentWeatherBinding
import com.melnovio.weather.location.WeatherLocationHelper
import com.melnovio.weather.utils.WeatherResourceUtils
import com.melnovio.weather.utils.WeatherUtils
import com.melnovio.weather.view.adapter.MultiTypeAdapter

class WeatherFragment : BaseFragment() {

    private val mRequestHelper = WeatherRequestHelper()

    /**
     * The binding is created from view!! on first access, so the first use must come after the
     * view exists or it throws.
     */
    private val mBinding by lazy { FragmentWeatherBinding.bind(view!!) }

    private var mChildStateChangeListener: ChildWeatherStateChangeListener? = null

    private var mWeatherAdapter: MultiTypeAdapter? = null

    private var mLocationBean: SelectLocationBean? = null

    /**
     * Together with the two fields below, the defaults match what showDefaultView sends, so
     * getWeatherBg reports the unknown state until a request succeeds.
     */
    private var mAnim: String = ""

    private var mAnimBg: Int = -1

    private var mSecondBg: Int = R.mipmap.jk_weather_unknow

    private var mIsFirstEnter = false

    private var mChildScrollListener: ((Int) -> Unit)? = null

    private var isScroll = false

    /**
     * With isInit true the location is only stored, so it can be set before the view exists.
     * initData's own updateData then uses it. Without isInit, updateData touches the binding at
     * once.
     */
    fun setLocation(selectionbean: SelectLocationBean, isInit: Boolean = false) {
        mLocationBean = selectionbean
        if (isInit) {
            return
        }
        updateData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weather
    }

    override fun getCollectionName(): String {
        return "天气"
    }

    override fun initData() {
        mBinding.parentSwipeLayout.setOnRefreshListener {
            mBinding.parentSwipeLayout.isRefreshing = true
            updateData()
        }
        initRecyclerView()
        // Shows the spinner for the first load, which uses whatever location setLocation stored
        // beforehand.
        mBinding.parentSwipeLayout.isRefreshing = true
        updateData()
        mIsFirstEnter = true
    }

    private fun updateData() {
        // Without both coordinates no request is made, the spinner stops and the background falls
        // back to the unknown state.
        if (mLocationBean?.lng.checkNull() || mLocationBean?.lat.checkNull()) {
            mBinding.parentSwipeLayout.isRefreshing = false
            showDefaultView()
            return
        }
        // The callback returns early when checkInvalid() is true, so the spinner and list keep
        // their state in that case.
        mRequestHelper.requestWeather(mLocationBean!!.lng, mLocationBean!!.lat) {
            if (checkInvalid()) {
                return@requestWeather
            }
            mBinding.parentSwipeLayout.isRefreshing = false
            if (it != null && it.isNotEmpty()) {
                // Assumes the first item is a HomeWeatherDataBean; any other type throws here.
                // This read happens before insertAdBean, which never inserts at index 0.
                val hourWeatherBean = (it[0] as HomeWeatherDataBean).hourWeatherBean
                mAnim = WeatherResourceUtils.getAnim(hourWeatherBean.weatherCode)
                mAnimBg = WeatherResourceUtils.getWeatherBg(hourWeatherBean.weatherCode)
                mSecondBg = WeatherResourceUtils.getSecondBg(hourWeatherBean.weatherCode)
                // Mutates the shared location bean, so the caller's object also sees the new
                // description and weather code.
                mLocationBean!!.template = (it[0] as HomeWeatherDataBean).todayWeatherBean?.getTemplateDesc() ?: ""
                mLocationBean!!.weather = hourWeatherBean.weatherCode
                //保存定位数据
                WeatherLocationHelper.updateCacheLocation(mLocationBean!!)
                //防止页面不可见时，修改天气背景UI
                if (mIsVisible) {
                    mChildStateChangeListener?.onUpdateWeatherBg(
                        mAnim, mAnimBg, mSecondBg,
                        WeatherUtils.isNight(hourWeatherBean.weatherCode)
                    )
                }
                insertAdBean(it)
            }

            // Runs even for a null or empty result. In that case the background fields and the
            // listener keep their previous values.
            mWeatherAdapter?.setNewData(it)
        }
    }

    // Interleaves ad items between the weather cards depending on how many cards there are
    private fun insertAdBean(list: ArrayList<BaseWeatherBean>) {
        // Example: three cards [A, B, C]; inserting at 1 gives [A, ad, B, C], then at 3 gives [A,
        // ad, B, ad, C]. Lists of one card or five or more get no ads.
        when (list.size) {
            2 -> {
                list.add(1, WeatherAdBean())
            }
            3 -> {
                list.add(1, WeatherAdBean())
                list.add(3, WeatherAdBean())
            }
            4 -> {
                list.add(1, WeatherAdBean())
                list.add(3, WeatherAdBean())
                list.add(5, WeatherAdBean())
            }
        }
    }

    private fun showDefaultView() {
        mChildStateChangeListener?.onUpdateWeatherBg("", -1, R.mipmap.jk_weather_unknow, false)
    }

    private fun initRecyclerView() {
        mWeatherAdapter = MultiTypeAdapter(requireActivity())
        mBinding.parentRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Seven is the largest list insertAdBean can produce: four cards plus three ads.
            setItemViewCacheSize(7)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Forwards the raw scroll state to the parent's callback before recording
                    // whether the list is moving.
                    mChildScrollListener?.invoke(newState)
                    isScroll = newState != RecyclerView.SCROLL_STATE_IDLE
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
            adapter = mWeatherAdapter
        }
    }


    fun setChildStateChangeListener(listener: ChildWeatherStateChangeListener?) {
        mChildStateChangeListener = listener
    }

    override fun onDestroyView() {
        // The adapter is destroyed and nulled so that a request finishing later skips setNewData
        // through the safe call.
        mWeatherAdapter?.destroy()
        mWeatherAdapter = null
        super.onDestroyView()
    }

    /**
     * Returns the last resources derived from a successful response, in the order anim, anim
     * background, second background.
     */
    fun getWeatherBg(): Triple<String, Int, Int> {
        return Triple(mAnim, mAnimBg, mSecondBg)
    }

    override fun onResume() {
        super.onResume()
        mIsFirstEnter = false
    }

}
