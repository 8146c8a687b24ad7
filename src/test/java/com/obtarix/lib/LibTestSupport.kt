package com.obtarix.lib

import android.app.Application
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.common.utils.CacheUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * What the app's start does for the lib before any BaseActivity runs: the context, and ARouter
 * (BaseActivity injects through it). The app's own route indexes are not needed by these tests, so
 * ARouter is given only its library's indexes, the way ARouterHelper names them.
 */
object LibTestSupport {

    fun setUpApp(): Application {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.setApplication(app)
        // The store is held across tests of one run; each test starts as a fresh install.
        CacheUtils.clearSP()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .putStringSet(
                "ROUTER_MAP", setOf(
                    "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
                    "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"
                )
            )
            .commit()
        ARouter.init(app)
        return app
    }

    /** Waits for an answer that may come on another thread or on the main looper. */
    fun await(latch: CountDownLatch) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            latch.await(20, TimeUnit.MILLISECONDS)
        }
    }
}
