/*
 * Slides a full-screen album detail fragment in and out by animating its container's translationX
 * over 400 ms. Showing makes the container visible as the slide starts and adds a fresh fragment
 * whose exit callback calls the hide path. Hiding slides the container off to the right, then
 * removes the fragment that was current when the hide began.
 */
package com.weather.audio.category

import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.common.ext.makeAnimationListener
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.screen.ScreenUtils
import com.weather.audio.R
import com.weather.audio.category.fragment.AlbumDetailFragment
import com.weather.audio.play.viewmodel.AudioPlayViewModel

/**
 *
 * 用于控制全屏专辑详情fragment和自定义动画效果
 *
 */
class AlbumDetailControl(
    val activity: BaseActivity,
    private val container: FrameLayout
) {

    private var mDetailFragment: AlbumDetailFragment? = null

    private var mDetailShowing = false


    //隐藏fragment的方法
    fun hideDetailFragment():Boolean{
        // Returns false when nothing is shown, so callers can tell whether the hide was handled.
        if (!mDetailShowing) return false
        //动画
        val screenWidth = ScreenUtils.getScreenWidth(AppUtils.getContext()).toFloat()
        val startTranslation = 0f
        // For a 1080 px wide screen this slides from 0 to 1080, fully off the right edge.
        val endTranslation = screenWidth
        val translationXAnimator = ObjectAnimator.ofFloat(container, "translationX", startTranslation, endTranslation)
        translationXAnimator.duration = 400

        // 点击跳出fragment时，fragment不动画，直接remove掉
        // The fragment being hidden is kept, so a detail opened during the slide stays shown.
        val fragment = mDetailFragment
        // The flag is read again at the end: if a show ran during the slide, the container stays
        // visible and only the captured old fragment is removed.
        translationXAnimator.addListener(makeAnimationListener(animationEnd = {
            if (!mDetailShowing) container.visibility = View.GONE
            if (fragment == null) return@makeAnimationListener
            activity.supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }))
        translationXAnimator.start()
        // Cleared at once, not at animation end, so a repeated hide during the slide returns
        // false.
        mDetailShowing = false
        return true
    }

    fun showAlbumDetailFragment(
        id: String,
        albumName: String,
        playViewModel: AudioPlayViewModel,
    ){
        //容器fragment的家长加载动画
        val screenWidth = ScreenUtils.getScreenWidth(AppUtils.getContext()).toFloat()
        val startTranslation = screenWidth
        val endTranslation = 0f
        // 得到属性： X轴             开始位置         结束位置                                                                            X轴方向
        val translationXAnimator = ObjectAnimator.ofFloat(container, "translationX", startTranslation, endTranslation)
        translationXAnimator.duration = 400

        // 显示fragment不动画，直接让容器fragment显示处理
        translationXAnimator.addListener(makeAnimationListener(animationStart = {
            container.visibility = View.VISIBLE
        }))

        translationXAnimator.start()

        // 加载专辑详情页
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // 创建
        val fragment = AlbumDetailFragment()
        //传递给专辑的内容参数
        fragment.mAlbumId = id
        fragment.mAlbumName = albumName
        fragment.mPlayViewModel = playViewModel

        //向fragment传递返回响应回调
        fragment.mExitDetailCallback = {
            hideDetailFragment()
        }
        mDetailFragment = fragment
        // Committing with state loss allowed keeps the commit from throwing after the activity has
        // saved its state.
        transaction.add(R.id.fl_album_container,fragment).show(fragment).commitAllowingStateLoss()
        mDetailShowing = true

    }
}
