package com.obtarix.lib

import android.app.Application
import android.os.Looper
import com.obtarix.lib.router.ARouterHelper
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.common.utils.CacheUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * What the app's start does for the lib before any BaseActivity runs: the context, and ARouter
 * (BaseActivity injects through it).
 */
object LibTestSupport {

    fun setUpApp(): Application {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.setApplication(app)
        // The store is held across tests of one run; each test starts as a fresh install.
        CacheUtils.clearSP()
        ARouterHelper.init(app)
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
