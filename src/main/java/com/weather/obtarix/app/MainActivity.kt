/*
 * Hosts the bottom tabs that switch between the weather, short video and audio screens inside one
 * container. Nothing is shown until the privacy and permission check calls back, and that callback
 * asks for location permission and opens the weather tab. toFragment creates each screen on first
 * use and keeps it in mFragments by class name. It then hides the current screen and shows the
 * chosen one in a single transaction, so later switches reuse the same instances.
 */
package com.weather.obtarix.app

import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.Lifecycle

import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.base.BaseFragment
import com.obtarix.lib.location.AbsLocationManager
import com.obtarix.lib.permission.PermissionManager
import com.obtarix.lib.permission.PermissionResultCallback
import com.obtarix.lib.permission.PrivacyPolicyAndPermissionManager
import com.melnovio.weather.fragment.HomeWeatherFragment
import com.weather.audio.AudioFragment
import com.weather.obtarix.R
import com.weather.obtarix.databinding.ActivityMainBinding
import com.weather.video.VideoShortFragment

class MainActivity : BaseActivity() {

    /**
     * Lazy, so the binding is created on first use, and the rl_root view must exist in the window
     * by then.
     */
    private val mBinding by lazy { ActivityMainBinding.bind(window.decorView.findViewById(R.id.rl_root) ) }
    private var mCurrentFragmentName: String? = null
    /**
     * Keyed by fragment class name. mCurrentFragmentName holds the key of the screen being shown
     * and stays null until the first switch.
     */
    private val mFragments = HashMap<String, BaseFragment?>()

    override fun getLayoutId() = R.layout.activity_main

    override fun initViewAndData(savedInstanceState: Bundle?) {


        showDialog()
        initClick()
    }

    private fun initClick() {
        mBinding.llVideoContainer.setOnClickListener { toFragment(1) }
        mBinding.llAudioContainer.setOnClickListener { toFragment(2) }
        mBinding.llWeatherContainer.setOnClickListener { toFragment(0) }
    }

    private fun toFragment(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()

        // On the first call the name is null and the map has no null key, so nothing is hidden.
        // Re-selecting the tab already shown hides and shows the same fragment in one transaction,
        // which leaves it visible.
        if (mFragments.containsKey(mCurrentFragmentName) && mFragments[mCurrentFragmentName] != null) {
            transaction.hide(mFragments[mCurrentFragmentName]!!)
        }

        // All three tabs are reset to the unselected look before the chosen branch highlights one.
        // An index other than 0 to 2 leaves every tab unselected and commits nothing.
        mBinding.ivWeatherIcon.setImageResource(R.drawable.ic_weather_normal)
        mBinding.ivVideoIcon.setImageResource(R.drawable.ic_weather_normal)
        mBinding.ivAudioIcon.setImageResource(R.drawable.ic_audio_normal)
        mBinding.tvWeather.setTextColor(Color.parseColor("#a5a6a7"))
        mBinding.tvVideo.setTextColor(Color.parseColor("#a5a6a7"))
        mBinding.tvMusic.setTextColor(Color.parseColor("#a5a6a7"))

        var fragment: BaseFragment? = null
        // Index 0 is weather, 1 is video and 2 is audio, matching initClick.
        when(index) {
            0->{
                fragment = mFragments[HomeWeatherFragment::class.java.name]
                if (fragment == null) {
                    fragment = HomeWeatherFragment()
                    mFragments[HomeWeatherFragment::class.java.name] = fragment

                    transaction.add(R.id.fl_content_main, fragment)
                }
                mBinding.ivWeatherIcon.setImageResource(R.drawable.ic_weather_select)
                mBinding.tvWeather.setTextColor(Color.parseColor("#03a8fe"))
            }
            1->{
                fragment = mFragments[VideoShortFragment::class.java.name]
                if (fragment == null) {
                    fragment = VideoShortFragment()
                    mFragments[VideoShortFragment::class.java.name] = fragment

                    transaction.add(R.id.fl_content_main, fragment)
                }
                mBinding.ivVideoIcon.setImageResource(R.drawable.ic_weather_select)
                mBinding.tvVideo.setTextColor(Color.parseColor("#03a8fe"))
            }
            2->{
                fragment = mFragments[AudioFragment::class.java.name]
                if (fragment == null) {
                    fragment = AudioFragment()
                    mFragments[AudioFragment::class.java.name] = fragment

                    transaction.add(R.id.fl_content_main, fragment)
                }
                mBinding.ivAudioIcon.setImageResource(R.drawable.ic_audio_selected)
                mBinding.tvMusic.setTextColor(Color.parseColor("#03a8fe"))
            }
            else->{

            }
        }

        fragment?.let {
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved, at the cost that the switch can be lost on restore.
            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)?.show(it)
            transaction.commitAllowingStateLoss()
            mCurrentFragmentName = it::class.java.name
        }
    }

    private fun showDialog() {
        PrivacyPolicyAndPermissionManager.checkPrivacyPolicyAndPermission(this@MainActivity
        ) {
            requestLocationPermissionIfNeed()
            toFragment(0)
        }
    }

    private fun requestLocationPermissionIfNeed() {
        PermissionManager.getInstance().requestLocationPermissionIfNecessary(this, object : PermissionResultCallback {
            override fun onDenied() {
            }

            override fun onGranted() {
                // Location starts only when permission is granted. A denial does nothing.
                AbsLocationManager.getInstance().startLocation(null)
            }
        })
    }
}
