/*
 * Shows one of two long texts, scrollable, with a title and a back button; goTips starts it with
 * the chosen type in the "tips_type" extra, and initViewAndData reads that extra back.
 */
package com.obtarix.lib.permission.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.obtarix.lib.R
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.databinding.ActivityPrivaryTipsBinding

class ServiceTipsActivity : BaseActivity() {

    companion object {
        const val PRIVACY_TIPS = "privacy_tips"
        const val SERVICE_TIPS = "service_tips"

        fun goTips(context: Context, showTipsType: String): Unit {
            val intent = Intent(context, ServiceTipsActivity::class.java)
            intent.putExtra("tips_type", showTipsType)
            // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Binds to the already inflated root found in the window instead of inflating, so first use
     * must come after the content view holding cl_root is set.
     */
    private val mBinding: ActivityPrivaryTipsBinding by lazy {
        ActivityPrivaryTipsBinding.bind(window.decorView.findViewById(R.id.cl_root))
    }

    override fun getLayoutId(): Int = R.layout.activity_privary_tips
    override fun initViewAndData(savedInstanceState: Bundle?) {
        // Without the extra, the screen is left with no title, text or back handling.
        val tipsType = intent?.getStringExtra("tips_type") ?: return
        mBinding.clRoot.findViewById<View>(R.id.actionbar_back_container).setOnClickListener {
            finish()
        }
        // Any value other than PRIVACY_TIPS, not only SERVICE_TIPS, gets the second title and the
        // service_tips text.
        mBinding.clRoot.findViewById<TextView>(R.id.tv_title).text =
            if (tipsType == PRIVACY_TIPS) "音悦天气隐私政策" else "音悦天气用户协议"
        mBinding.tvShowTips.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.tvShowTips.setText(if (tipsType == PRIVACY_TIPS) R.string.privacy_tips else R.string.service_tips)
    }
}
