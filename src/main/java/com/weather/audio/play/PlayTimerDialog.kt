/*
 * Lets the user pick a countdown of 5 to 30 minutes from a three-column grid and hands the choice
 * to CustomPlayerManager, which pauses playback when it runs out. The current choice lives in
 * mSelectId and starts from the manager's running countdown. Tapping a cell changes it, its setter
 * refreshes the grid, and the adapter highlights the cell that matches it. Confirm writes it back
 * to mPlayStopTime, which starts the countdown, then dismisses.
 */
package com.weather.audio.play

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.base.BaseDialogFragment
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.ShapeDrawableUtil
import com.obtarix.lib.common.utils.ToastUtils
import com.obtarix.lib.util.AppResourcesUtil
import com.weather.audio.R
import com.weather.audio.databinding.DialogPlayTimerBinding
import com.weather.audio.player.CustomPlayerManager

class PlayTimerDialog : BaseDialogFragment() {

    /**
     * Bound lazily from requireView(), so it must not be read before the fragment's view exists.
     */
    private val mBinding: DialogPlayTimerBinding by lazy {
        DialogPlayTimerBinding.bind(requireView())
    }

    /**
     * -1 means nothing is picked. Only positive values make the grid rebind, and convert then
     * reads this field to colour the matching cell.
     */
    private var mSelectId: Int = -1
        set(value) {
            if (value > 0) {
                mAdapter?.notifyDataSetChanged()
            }
            field = value
        }

    private val mTimerData: List<Int> = arrayOf(5, 10, 15, 20, 25, 30).toList()

    private var mAdapter: PlayTimerAdapter? = null

    override fun initView() {
        super.initView()
        // Gives a 12dp radius to the first four corner entries and zero to the last four, on an
        // opaque white fill.
        val radius = DensityUtil.dp2px(12f).toFloat()
        mBinding.vBg.background = ShapeDrawableUtil.getShapeDrawable(
            Color.WHITE,
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
            255
        )

        mAdapter = PlayTimerAdapter().apply {
            setList(mTimerData)
        }
        // The manager resets this to 0 when a countdown finishes. So with no timer running nothing
        // is highlighted, and Confirm shows the toast until a cell is tapped.
        mSelectId = CustomPlayerManager.mPlayStopTime
        mBinding.rvSelectTimer.adapter = mAdapter

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            mSelectId = mAdapter!!.getItem(position)
        }


        mBinding.tvConfirm.setOnClickListener {
            // Blocks confirming without a positive choice; assigning 0 to the manager would not
            // start a countdown.
            if (mSelectId <= 0) {
                ToastUtils.showToast("请选择时间")
                return@setOnClickListener
            }
            CustomPlayerManager.mPlayStopTime = mSelectId
            this.dismiss();
        }

        mBinding.rvSelectTimer.layoutManager = GridLayoutManager(context, 3);

        mBinding.tvClose.setOnClickListener {
            this.dismiss();
        }

        // Tapping the root container also dismisses without saving.
        mBinding.clRoot.setOnClickListener {
            this.dismiss();
        }
    }

    override fun getResourceId(): Int {
        return R.layout.dialog_play_timer
    }

    override fun getAddTag(): String {
        return "play_timer"
    }

    private inner class PlayTimerAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.adapter_play_timer_item) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.setBackgroundResource(
                R.id.ll_item_root,
                if (mSelectId == item) {
                    R.drawable.bg_timer_selected
                } else {
                    R.drawable.bg_timer_normal
                }
            )

            holder.setText(R.id.tv_timer, "${item}分钟")
            holder.setTextColor(
                R.id.tv_timer,
                if (mSelectId == item) AppResourcesUtil.getColor(R.color.color_1E9DFF) else AppResourcesUtil.getColor(
                    R.color.color_181818
                )
            )
        }
    }
}
