/*
 * Shows the audio home screen: a two-column category grid fed by AudioViewModel's mMainCategory, a
 * history link and a playback bar. Tapping a category passes every category to AudioMainActivity
 * as CategoryTitleBean, with only the tapped one flagged.
 */
package com.weather.audio

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.obtarix.lib.base.BaseFragment
import com.obtarix.lib.screen.ScreenUtils
import com.weather.audio.bean.CategoryTitleBean
import com.weather.audio.category.AudioMainActivity
import com.weather.audio.databinding.FragmentAudioBinding
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.weather.audio.player.history.PlayHistoryActivity
import com.weather.audio.viewmodel.AudioViewModel

class AudioFragment : BaseFragment() {
    //音频 主列表页面
    private val mMainAudioViewModel by viewModels<AudioViewModel>()
    private val mAudioPlayViewModel by viewModels<AudioPlayViewModel>()
    /**
     * requireView() throws before the fragment's view exists, so the first access must come after
     * the view is created.
     */
    private val mBinding by lazy { FragmentAudioBinding.bind(requireView()) }
    private val mMainAdapter = MainCategoryAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_audio
    }

    override fun getCollectionName(): String {
        return "audio"
    }

    override fun initView() {
        ScreenUtils.showStatusBarByLayoutMargins(context, mBinding.tvAudioTitle)
    }

    override fun initData() {
        mBinding.rvCategory.layoutManager =
            GridLayoutManager(context, 2).apply {
                // Position 6 fills both columns, and MainCategoryAdapter leaves its title unset;
                // items 0–5 fill three rows and item 6 takes a row alone.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        //这个是section的Item，占2个位置
                        if (position == 6) {
                            return 2
                        }
                        return 1
                    }
                }
            }
        mBinding.rvCategory.adapter = mMainAdapter
        mMainAudioViewModel.mMainCategory.observe(this) {
            // Null emissions are skipped, so the grid keeps its previous list.
            if (it == null) return@observe
            mMainAdapter.setList(it)
        }
        mMainAdapter.setOnItemClickListener { _, _, position ->
            val list = arrayListOf<CategoryTitleBean>()
            // The third argument is true only for the tapped index; tapping position 2 flags just
            // the third entry.
            mMainAdapter.data.forEachIndexed { index, it ->
                list.add(CategoryTitleBean(it.localName,it.requestId,position == index))
            }
            // The list is empty only when the adapter holds no data.
            if (list.isEmpty())return@setOnItemClickListener
            AudioMainActivity.goCategory(requireContext(),list)
        }
        mBinding.tvHistory.setOnClickListener {
            PlayHistoryActivity.goHistory(requireContext())
        }
        mBinding.playControl.init(mAudioPlayViewModel, this)
    }
}
