/*
 * Runs the sign-in screen. A tap on the login background starts a third-party sign-in through
 * ThirdLoginManager for the WeChat platform: an error shows its message as a toast, and success
 * closes the screen. The agreement and privacy links open ServiceTipsActivity with the matching
 * tips type. onDestroy calls ThirdLoginManager.release before the superclass teardown.
 */
package com.obtarix.lib.account.login.activity

import android.os.Bundle
import android.view.ViewGroup
import com.obtarix.lib.R
import com.obtarix.lib.account.bean.LoginInfo
import com.obtarix.lib.account.login.third.callback.ThirdLoginCallBack
import com.obtarix.lib.account.login.third.manager.ThirdLoginManager
import com.obtarix.lib.account.login.third.manager.WeChatLoginManager
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.common.utils.ToastUtils
import com.obtarix.lib.databinding.ActivityLoginNewBinding
import com.obtarix.lib.permission.view.ServiceTipsActivity

/**
 * Sign-in screen (route /base/LoginActivity): WeChat sign-in, with links to the two policies.
 */
class LogInNewActivity : BaseActivity() {

    private val mBinding: ActivityLoginNewBinding by lazy {
        // Binds to the first child of the content frame, which is the root inflated from
        // getLayoutId. The binding is lazy, so it must not be read before that layout is in place.
        ActivityLoginNewBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun getLayoutId(): Int = R.layout.activity_login_new

    override fun initViewAndData(savedInstanceState: Bundle?) {
        mBinding.vLoginBtnBg.setOnClickListener {
            ThirdLoginManager.doThirdLogin(this, WeChatLoginManager.PLATFORM_WECHAT, object : ThirdLoginCallBack {
                override fun onError(platForm: Int, code: Int, errormsg: String) {
                    ToastUtils.showToast(errormsg)
                }

                override fun onSuccess(thirdInfo: LoginInfo) {
                    // Success only finishes the screen and hands no result back to whatever opened
                    // it.
                    finish()
                }
            })
        }
        mBinding.tvAgreement.setOnClickListener {
            ServiceTipsActivity.goTips(this, ServiceTipsActivity.SERVICE_TIPS)
        }
        mBinding.tvPrivacy.setOnClickListener {
            ServiceTipsActivity.goTips(this, ServiceTipsActivity.PRIVACY_TIPS)
        }
    }

    override fun onDestroy() {
        ThirdLoginManager.release()
        super.onDestroy()
    }
}
