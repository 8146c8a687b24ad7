/*
 * Shows a non-cancelable privacy prompt whose two text links open the service agreement and
 * privacy pages in NoTitleH5Activity, and whose agree and disagree buttons close it and report the
 * choice through mCallback.
 */
package com.obtarix.lib.permission.view

import android.widget.TextView
import com.obtarix.lib.R
import com.obtarix.lib.base.BaseDialogFragment
import com.obtarix.lib.h5.NoTitleH5Activity

class PrivacyTipsDialog : BaseDialogFragment() {

    override fun getResourceId(): Int = R.layout.dialog_privary

    override fun getAddTag(): String = "privacy_tips"

    // Only the two buttons close it: a dialog closed without an answer would leave its caller waiting.
    override fun getCancelAble(): Boolean = false

    /**
     * Read at tap time, so it can be set any time before a button is pressed; if it is null, a tap
     * only dismisses.
     */
    var mCallback: ((isAgree: Boolean) -> Unit)? = null

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_service).setOnClickListener {
            NoTitleH5Activity.goH5(requireContext(), "http://www.weather-site.example/weather_music/Serviceagreement")
        }
        requireView().findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            NoTitleH5Activity.goH5(requireContext(), "http://www.weather-site.example/weather_music/Privacyagreement/")
        }
        requireView().findViewById<TextView>(R.id.tv_notAgree).setOnClickListener {
            // Dismissal is requested before the callback, so the callback runs with the dialog
            // already closing.
            dismiss()
            mCallback?.invoke(false)
        }
        requireView().findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            mCallback?.invoke(true)
        }
    }

}
