/*
 * Splash screen that hands its view and lifecycle calls to a SplashDelegate, which reports back
 * through the IOrigin callbacks. When the delegate reports that the splash has finished, the
 * activity opens the main screen route and closes itself.
 */
package com.weather.obtarix.welcome

import android.ad.library.ad_bean.NewsEntity
import android.ad.library.splash.manager.SplashDelegate
import android.os.Bundle
import android.view.ViewGroup

import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.router.NavigationUtils

/**
 * des：welcome
 */
class WelcomeActivity : BaseActivity(), SplashDelegate.IOrigin {

    private var mSplashDelegate: SplashDelegate? = null

    override fun getLayoutId(): Int {
        // No layout resource is used, because the view comes from the delegate through
        // setContentView in initViewAndData.
        return -1
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {
        mSplashDelegate = SplashDelegate(this, this, 0)
        // MATCH_PARENT for both sides, so the splash fills the window.
        setContentView(this.mSplashDelegate!!.onCreateView(), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The delegate's onCreate runs only after its view has been attached to the window.
        this.mSplashDelegate!!.onCreate()
    }

    override fun onResume() {
        super.onResume()
        mSplashDelegate?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mSplashDelegate?.onPause()
    }

    override fun onDestroy() {
        // Drops the pending splash finish, so a left splash opens no main screen.
        mSplashDelegate?.onDestroy()
        super.onDestroy()
    }

    private fun jumpNextPage() {
        NavigationUtils.jump(this, "/app/MainActivity")
        // Finishing here keeps the splash out of the back stack, so pressing back on the main
        // screen does not return to it.
        finish()
    }

    override fun onSplashAdPresent() {
    }

    /**
     * The entity passed in is ignored, and every finish leads to the same jump.
     */
    override fun onSplashFinish(newsEntity: NewsEntity?) {
        jumpNextPage()
    }

}
