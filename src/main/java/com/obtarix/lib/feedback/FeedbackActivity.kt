/*
 * The flow is wired in initViewAndData: back closes the screen, a text watcher redraws the length
 * counter on every edit, and the submit button sends a request only when the reason field has
 * non-blank text. The request goes through HttpRequestManager with both fields in one map. A reply
 * is judged by the first value of netWorkOk: true shows thanks and closes the screen, and false
 * shows the failure toast, as a failed request also does.
 */
package com.obtarix.lib.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.obtarix.lib.R
import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.common.ext.netWorkOk
import com.obtarix.lib.common.utils.ToastUtils
import com.obtarix.lib.databinding.ActivityFeedBackBinding
import com.obtarix.lib.net.HttpRequestManager
import com.obtarix.lib.net.RequestCallback
import com.obtarix.lib.net.UrlConstants

/**
 * Feedback screen: the user's text (with a count of its length against the limit) and a contact,
 * posted to the user server; once it accepts them the text is acknowledged and the screen closes.
 */
class FeedbackActivity : BaseActivity() {

    /**
     * The binding is made on first use by finding cl_root under the decor view, so the layout from
     * getLayoutId must be set before mBinding is first read.
     */
    private val mBinding: ActivityFeedBackBinding by lazy {
        ActivityFeedBackBinding.bind(window.decorView.findViewById(R.id.cl_root))
    }

    override fun getLayoutId(): Int = R.layout.activity_feed_back

    override fun initViewAndData(savedInstanceState: Bundle?) {
        mBinding.commtitleBack.setOnClickListener { finish() }
        // Shows a count of 0 at the start, because the watcher runs only on later edits.
        showCount(0)
        mBinding.editReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0.
                showCount(s?.length ?: 0)
            }
        })
        mBinding.btnSubmit.setOnClickListener {
            // Text made only of whitespace, such as "   ", counts as empty and nothing is sent.
            // The contact field is not checked.
            if (mBinding.editReason.text.isNullOrBlank()) {
                ToastUtils.showToast(R.string.lib_feedback_empty)
            } else {
                submit()
            }
        }
    }

    private fun submit() {
        // Both values are sent untrimmed, just as typed. An empty contact is sent as an empty
        // string.
        val params = hashMapOf(
            "content" to mBinding.editReason.text.toString(),
            "contact" to mBinding.editInfo.text.toString()
        )
        HttpRequestManager.postRequest(UrlConstants.FEEDBACK, params, object : RequestCallback {
            override fun onSuccess(result: String?) {
                // A reply can arrive and still be refused by netWorkOk. That case shows the
                // failure toast and leaves the screen open.
                if (result.netWorkOk().first) {
                    ToastUtils.showToast(R.string.lib_feedback_thanks)
                    finish()
                } else {
                    ToastUtils.showToast(R.string.lib_feedback_failed)
                }
            }

            // The screen stays open with what was typed.
            override fun onFailure(error: String?) {
                ToastUtils.showToast(R.string.lib_feedback_failed)
            }
        })
    }

    private fun showCount(length: Int) {
        // The format string gets the current length as its first argument and the limit from the
        // integer resource as its second.
        mBinding.tvNums.text = getString(R.string.lib_feedback_count, length, resources.getInteger(R.integer.lib_feedback_max))
    }
}
