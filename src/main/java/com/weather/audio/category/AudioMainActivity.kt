/*
 * Shows a tabbed screen of audio categories passed in through the launching Intent, with one pager
 * page per category and a tab strip kept in step with the pager. goCategory packs the list under
 * "list_data", and initViewAndData reads it back, closes the screen if it is missing, then builds
 * both the tab strip and the pager adapter from the same mCategoryList. Page 0 is a news page, and
 * each later page is an album list whose click callback opens an album detail through
 * mDetailControl. That control also gets the first chance to handle the back button, and the play
 * control and album detail share one mPlayViewModel.
 */
package com.weather.audio.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.screen.ScreenUtils
import com.obtarix.lib.util.AppResourcesUtil
import com.weather.audio.R
import com.weather.audio.bean.CategoryTitleBean
import com.weather.audio.category.fragment.AlbumListFragment
import com.weather.audio.category.fragment.NewsFragment
import com.weather.audio.databinding.ActivityAudioCategoryBinding
import com.weather.audio.manager.XMDataRequestManager
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorFlipPagerTitleView

class AudioMainActivity : BaseActivity() {
    /**
     * Binds to the view with R.id.cl_root under the window's decor view; being lazy, the lookup
     * runs on first access, so it must not be touched before the layout is inflated.
     */
    private val mBinding by lazy {
        ActivityAudioCategoryBinding.bind(
            window.decorView.findViewById(
                R.id.cl_root
            )
        )
    }
    val mPlayViewModel: AudioPlayViewModel by viewModels()//播放的viewModel
    /**
     * Created on first use and shared by the back handling and every album page's detail callback,
     * so all album details are placed in flAlbumContainer.
     */
    val mDetailControl by lazy { AlbumDetailControl(this@AudioMainActivity, mBinding.flAlbumContainer) }

    /**
     * Single source for both the tab titles and the pages; it is filled once in initViewAndData
     * before either adapter is attached, so both report the same count.
     */
    private val mCategoryList = ArrayList<CategoryTitleBean>()
    override fun getLayoutId(): Int = R.layout.activity_audio_category

    override fun initViewAndData(savedInstanceState: Bundle?) {
        //根据刘海屏手机的情况设置高度和边距
        ScreenUtils.showStatusBarByLayoutMargins(this, findViewById(R.id.view_top))
        val tempData =
            intent.getParcelableArrayListExtra<CategoryTitleBean>("list_data")
        // Without the list there is nothing to show, so the screen closes before any view is set
        // up.
        if (tempData == null) {
            finish()
            return
        }
        mCategoryList.clear()
        mCategoryList.addAll(tempData)

        // Must run after the list is filled, since the navigator and the pager adapter read
        // mCategoryList for their counts and titles.
        initIndicator()
        mBinding.playControl.init(mPlayViewModel, this@AudioMainActivity)
        mBinding.ivBack.setOnClickListener { finish() }
    }


    override fun onBackPressed() {
        //处理返回到上一层
        if (mDetailControl.hideDetailFragment()) return
        super.onBackPressed()
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this@AudioMainActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tabBean = mCategoryList[index]
                val simpleTitleView = ColorFlipPagerTitleView(this@AudioMainActivity)
                simpleTitleView.selectedColor = AppResourcesUtil.getColor(R.color.color_181818)
                simpleTitleView.normalColor = AppResourcesUtil.getColor(R.color.color_A7A7A7)
                simpleTitleView.normalTextSize = 16
                simpleTitleView.selectedTextSize = 18
                simpleTitleView.text = tabBean.localName
                // Clicking a title moves the pager; the other direction, pager scrolling moving
                // the tab strip, comes from ViewPagerHelper.bind below.
                simpleTitleView.setOnClickListener { mBinding.vpCategoryContent.currentItem = index }
                return simpleTitleView
            }

            override fun getCount(): Int = mCategoryList.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(this@AudioMainActivity)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = DensityUtil.dp2px(3f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(AppResourcesUtil.getColor(R.color.color_1E9DFF))
                return indicator
            }
        }
        mBinding.pageTitle.setNavigator(commonNavigator)
        ViewPagerHelper.bind(mBinding.pageTitle, mBinding.vpCategoryContent)
        // The last category with isSelected set wins, and with none selected page 0 opens; for
        // flags on indices 1 and 3 the pager starts at 3.
        var selectIndex = 0
        if (mCategoryList.size > 0) {
            for ((index, item) in mCategoryList.withIndex()) {
                if (item.isSelected) {
                    selectIndex = index
                }
            }
        }
        // Keeps every page alive once created, so switching tabs does not rebuild the other pages.
        mBinding.vpCategoryContent.offscreenPageLimit = mCategoryList.size
        mBinding.vpCategoryContent.adapter = AlbumPageAdapter()
        mBinding.vpCategoryContent.currentItem = selectIndex
    }


    inner class AlbumPageAdapter : FragmentPagerAdapter(
        supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getItem(position: Int): Fragment {
            // Page 0 is always a NewsFragment whatever the category at that index; only later
            // positions use AlbumListFragment.
            if (position == 0) {
                val newsFragment = NewsFragment()
                newsFragment.mId = mCategoryList[position].categoryId
                return newsFragment
            } else {
                val albumFragment = AlbumListFragment()
                val tempCategory = mCategoryList[position]
                albumFragment.mId = tempCategory.categoryId
                if (tempCategory.localName == "经典音乐") {
                    //如果音频类型为经典音乐，则直接传递老歌给albumFragment
                    albumFragment.mTag = "老歌"
                }
                // uploadViewData is called first, then the detail opens with the same
                // mPlayViewModel that drives the bottom play control.
                albumFragment.mDetailClickCallback = { albumId, albumName ->
                    XMDataRequestManager.uploadViewData()
                    mDetailControl.showAlbumDetailFragment(albumId, albumName, mPlayViewModel)
                }
                return albumFragment
            }
        }

        override fun getCount(): Int = mCategoryList.size
    }


    companion object {
        fun goCategory(context: Context, list: ArrayList<CategoryTitleBean>) {
            val intent = Intent(context, AudioMainActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // since there is no current task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // This key must match the one read back in initViewAndData.
            intent.putParcelableArrayListExtra(
                "list_data",
                list
            )
            context.startActivity(intent)
        }

    }
}
