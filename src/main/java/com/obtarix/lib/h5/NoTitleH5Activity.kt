/*
 * Opens a web page full screen: goH5 puts the address in the "url_extra" extra and starts this
 * activity, and initViewAndData reads it back and loads it into the layout's CommonWebView.
 */
package com.obtarix.lib.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obtarix.lib.R
import com.obtarix.lib.base.BaseActivity

class NoTitleH5Activity : BaseActivity() {

    companion object {
        fun goH5(context: Context, url: String) {
            Intent(context, NoTitleH5Activity::class.java).apply {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                if (context !is Activity) {
                    run { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                }

                putExtra("url_extra", url)
                context.startActivity(this)
            }
        }
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {
        val url = intent?.getStringExtra("url_extra")
        // A missing or empty address leaves the web view unloaded.
        if (url.isNullOrEmpty())
            return

        findViewById<CommonWebView>(R.id.common_web_view).loadUrl(url)
    }

    override fun getLayoutId(): Int = R.layout.activity_common_h5


}
