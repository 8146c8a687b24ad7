/*
 * Wraps ARouter navigation: every jump overload ends in the five-argument jump, which builds the
 * route, attaches the optional Bundle and transition animations and navigates, while openH5 routes
 * a URL to the H5 screen.
 */
package com.obtarix.lib.router

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

class NavigationUtils {
    companion object {

        fun jump(context: Context?, path: String) {
            jump(context, path, null, -1, -1)
        }


        fun jump(context: Context? = null, path: String, bundle: Bundle? = null, enterAnim: Int = -1, exitAnim: Int = -1) {
            ARouter.getInstance().build(path)
                .with(bundle)
                .withTransition(enterAnim, exitAnim)
                .navigation(context)
        }

        fun jump(context: Context?, path: String, enterAnim: Int = -1, exitAnim: Int = -1) {
            jump(context, path, null, enterAnim, exitAnim)
        }

        fun jump(path: String, bundle: Bundle?) {
            jump(null, path, bundle, -1, -1)
        }

        /**
         * Sends a single String extra, which the target reads under key.
         */
        fun jump(context: Context?, path: String, key: String, value: String) {
            val bundle = Bundle()
            bundle.putString(key, value)
            jump(context, path, bundle, -1, -1)
        }



        fun goLogin(context: Context?) {
            jump(context, "/base/LoginActivity")
        }

        /**
         * A null or empty url navigates nowhere; otherwise the screen gets the url and
         * h5_show_system_back extras, the latter false unless the caller passes true.
         */
        fun openH5(context: Context?, url: String?, showSystemBack: Boolean = false) {
            if (url.isNullOrEmpty()) {
                return
            }
            ARouter.getInstance().build("/app/NoTitleH5Activity")
                .withString("url", url)
                .withBoolean("h5_show_system_back", showSystemBack)
                .navigation(context)
        }
    }
}
