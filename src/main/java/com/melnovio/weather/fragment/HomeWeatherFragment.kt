/*
 * Shows a horizontally paged weather screen with one page per location, plus a title, page dots
 * and a background that follow the selected page. Startup loads the cached locations into the
 * adapter and then, in a coroutine, asks for the device location; a located city fills page 0.
 * Tapping the title registers this fragment with the notify manager and opens the add-city screen,
 * after which code 7 and code 8 messages add or delete pages. Child pages report their backgrounds
 * back through onUpdateWeatherBg.
 */
package com.melnovio.weather.fragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.base.BaseFragment
import com.obtarix.lib.bean.NotifyMsgBean
import com.obtarix.lib.common.ext.checkNull
import com.obtarix.lib.common.ext.isInvalid
import com.obtarix.lib.common.utils.ToastUtils
import com.obtarix.lib.manager.NotifyManager
import com.obtarix.lib.router.NavigationUtils
import com.melnovio.weather.ChildWeatherStateChangeListener
import com.melnovio.weather.R
import com.melnovio.weather.bean.SelectLocationBean
import com.melnovio.weather.databinding.FragmentHomeWeatherBinding
import com.melnovio.weather.location.WeatherLocationHelper
import com.melnovio.weather.utils.WeatherLottieHelper
import kotlinx.coroutines.launch
import java.util.Observable
import java.util.Observer

class HomeWeatherFragment : BaseFragment(), ChildWeatherStateChangeListener, Observer {

    override fun getLayoutId(): Int = R.layout.fragment_home_weather

    override fun getCollectionName(): String = "天气 home"
    /**
     * Bound lazily from requireView(), so the first read must happen after the view is created.
     */
    private val mBind: FragmentHomeWeatherBinding by lazy { FragmentHomeWeatherBinding.bind(requireView()) }
    /**
     * The adapter holds the pager so it can read currentItem when asked for the current title or
     * background.
     */
    private val mPageAdapter: WeatherPageAdapter by lazy { WeatherPageAdapter(this, mBind.vpWeatherContainer) }
    private val mLottieHelper: WeatherLottieHelper by lazy { WeatherLottieHelper(mBind.llAnim) }
    /**
     * Holds the night flag from the last animated background. Page switches pass this stored value
     * on, because the adapter returns no flag of its own.
     */
    private var mIsNight = false

    override fun initView() {

    }

    /**
     * Releases the location helper and stops observing notify messages before the view is torn
     * down.
     */
    override fun onDestroyView() {
        WeatherLocationHelper.release()
        NotifyManager.getNotifyManager().deleteObserver(this)
        super.onDestroyView()
    }

    override fun initData() {
        // viewPager2设置
        mBind.vpWeatherContainer.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = mPageAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // If the selected page's fragment is not created yet, getCurrentBg returns an
                // empty animation name, so only the default image is shown.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mBind.pointList.setSelectIndex(position)
                    mBind.tvCurrentSelectLocation.text = mPageAdapter.getCurrentPageTitle()
                    mPageAdapter.getCurrentBg().apply {
                        onUpdateWeatherBg(first, second, third, mIsNight)
                    }
                }
            })
        }

        // 显示已经添加的城市
        val pageList = WeatherLocationHelper.getCacheLocation()
        mPageAdapter.setPageList(pageList)
        // With an empty cache the title and dots stay hidden until refreshDefaultPage shows them.
        mBind.tvCurrentSelectLocation.visibility = (if (pageList.isNotEmpty()) View.VISIBLE else View.GONE)
        mBind.pointList.visibility = (if (pageList.isNotEmpty()) View.VISIBLE else View.GONE)
        mBind.pointList.setIndicatorCount(pageList.size)

        mBind.tvCurrentSelectLocation.setOnClickListener {
            // Deleting first and then adding keeps this fragment from being registered twice on
            // repeated taps. Observation starts only here, so add and delete messages arrive only
            // after a tap.
            NotifyManager.getNotifyManager().run {
                deleteObserver(this@HomeWeatherFragment)
                addObserver(this@HomeWeatherFragment)
            }
            NavigationUtils.jump(
                activity,
                "/weather/AddCityActivity",
                enterAnim = R.anim.left_to_right_in
            )
        }

        // 开始定位，获取城市
        lifecycleScope.launch {
            // A null result while cached cities exist ends the flow quietly. Only with an empty
            // cache is firstLocationFail tried, and a toast is shown if that also returns null.
            WeatherLocationHelper.startLocationNoAsync(requireActivity() as BaseActivity).apply {
                if (this != null) {
                    // 跟新第一个界面
                    refreshDefaultPage(this)
                } else {
                    // 判断缓存的城市列表是否为空。不为空就return
                    if (WeatherLocationHelper.getCacheLocation().isNotEmpty()) return@launch

                    // 第一次定位失败后的处理
                    WeatherLocationHelper.firstLocationFail(requireActivity() as BaseActivity).apply {
                        if (this != null) {
                            // 将第一个锁定位的城市展示出来
                            refreshDefaultPage(this)
                        } else {
                            // 定位失败提示
                            ToastUtils.showToast("定位失败")
                        }
                    }
                }
            }
        }
    }

    override fun onUpdateWeatherBg(animName: String, animBgId: Int, defaultBg: Int, isNight: Boolean) {
        // With no animation name, the animation layer is hidden and the default image shows. The
        // night flag and the title colour keep their previous values.
        if (animName.checkNull()) {
            mBind.llAnim.visibility = View.GONE
            mBind.ivWeatherBg.setImageResource(defaultBg)
        } else {
            mIsNight = isNight
            // At night the title is white; otherwise it is dark grey with alpha b3.
            mBind.tvCurrentSelectLocation.setTextColor(if (isNight) Color.WHITE else Color.parseColor("#b3262626"))
            mLottieHelper.startBgAnim(animName, mBind.ivWeatherBg, animBgId, defaultBg)
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        if (isInvalid()) return
        // Only a NotifyMsgBean carrying a SelectLocationBean is handled, and codes other than 7
        // and 8 are ignored.
        if (arg is NotifyMsgBean && arg.content is SelectLocationBean) {
            val bean = arg.content as SelectLocationBean
            when (arg.code) {
                8 -> {
                    // 删除城市
                    mPageAdapter.deletePage(bean)
                    mBind.pointList.setIndicatorCount(mPageAdapter.itemCount)
                }
                7 -> {
                    // 添加城市
                    WeatherLocationHelper.addSelectLocation(bean)
                    // When the new city lands first in the cache, it replaces page 0 instead of
                    // being appended. For example, with an empty cache, adding city A gives it
                    // index 0, so page 0 becomes A.
                    if (WeatherLocationHelper.getCacheLocation().indexOf(bean) == 0) refreshDefaultPage(bean)
                    else mPageAdapter.addPage(bean)
                    mBind.pointList.setIndicatorCount(mPageAdapter.itemCount)
                }
            }
        }
    }

    /**
     * Sets the title to the bean's district whatever page is selected, and puts the bean on page
     * 0.
     */
    private fun refreshDefaultPage(bean: SelectLocationBean) {
        mBind.tvCurrentSelectLocation.apply {
            visibility = View.VISIBLE
            text = bean.district
        }
        mBind.pointList.visibility = View.VISIBLE
        mPageAdapter.updateCurrentPage(bean)
    }

    private inner class WeatherPageAdapter(fragment: Fragment, private val viewPager2: ViewPager2) : FragmentStateAdapter(fragment) {
        private val mData = ArrayList<SelectLocationBean>()
        // Fragments by page id (see getItemId)
        private val mFragments = HashMap<Long, WeatherFragment>()

        /**
         * Replaces the whole list and triggers a full refresh.
         */
        fun setPageList(list: ArrayList<SelectLocationBean>) {
            mData.clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Indexes mData by the pager's current item, so it needs at least one page.
         */
        fun getCurrentPageTitle(): String = mData[viewPager2.currentItem].district

        fun getCurrentBg():Triple<String, Int, Int> {
           // The fallback has an empty name, -1 and the unknown image, which sends
           // onUpdateWeatherBg into its default-image branch.
           return mFragments[getItemId(viewPager2.currentItem)]?.getWeatherBg() ?: Triple("", -1, R.mipmap.jk_weather_unknow)
        }

        /**
         * An empty list gets the city as its only page. Otherwise entry 0 is replaced in place. If
         * no fragments exist yet, a full refresh builds them; if they do, the page-0 fragment (id
         * 0L) receives the new location, so that page is not recreated.
         */
        fun updateCurrentPage(current: SelectLocationBean) {
            if (mData.isEmpty()) {
                mData.add(current)
                notifyDataSetChanged()
            } else {
                mData.removeAt(0)
                mData.add(0, current)

                if (mFragments.isEmpty()) {
                    notifyDataSetChanged()
                } else {
                    mFragments[0L]?.setLocation(current)
                }
            }
        }

        fun deletePage(bean: SelectLocationBean) {
            val index = mData.indexOf(bean)
            // Index 0, the located city, is never deleted, and a city not in the list (-1) is
            // ignored.
            if (index <= 0) return

            // The fragment entry is removed first because getItemId reads mData[index], which must
            // still hold the city.
            mFragments.remove(getItemId(index))
            mData.removeAt(index)
            notifyItemRemoved(index)
        }

        fun addPage(bean: SelectLocationBean) {
            val itemCount = mData.size
            mData.add(bean)
            // The new page goes at the old size; for example, with 3 pages it is inserted at
            // position 3.
            notifyItemRangeInserted(itemCount, 1)
        }

        override fun getItemCount(): Int = mData.size

        // Page 0 (the located city) keeps its id when its city changes; the others are known by
        // their city, so removing a page drops that city's fragment and no other.
        override fun getItemId(position: Int): Long = if (position == 0) 0L else mData[position].hashCode().toLong()

        /**
         * Checks ids against the current data, so the base adapter keeps fragments only for cities
         * still listed.
         */
        override fun containsItem(itemId: Long): Boolean = mData.indices.any { getItemId(it) == itemId }

        override fun createFragment(position: Int): Fragment {
            val fragment = WeatherFragment().apply {
                // Each page reports its background changes back to this fragment.
                setChildStateChangeListener(this@HomeWeatherFragment)
            }
            fragment.setLocation(mData[position], true)
            // Stores the fragment under its page id so getCurrentBg and updateCurrentPage can
            // reach it.
            mFragments[getItemId(position)] = fragment
            return fragment
        }
    }
}
