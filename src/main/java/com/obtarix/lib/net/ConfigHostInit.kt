/*
 * Builds the base URL for each backend service once, on first access, from string resources. Each
 * lazy property passes a production and a test resource id to getServerHost, which reads
 * AppInfoUtil.isTestServer to choose both the resource and the scheme: test hosts get http and
 * production hosts get https. Values are cached after the first read, so the test-server flag must
 * be set before any host is first read.
 */
package com.obtarix.lib.net

import com.obtarix.lib.R
import com.obtarix.lib.common.utils.AppInfoUtil
import com.obtarix.lib.common.utils.AppUtils

class ConfigHostInit {

    companion object{
        private const val HTTP_PREFIX = "http://"
        private const val HTTPS_PREFIX = "https://"
        val mSignHost: String by lazy {
            getServerHost( R.string.sign_host, R.string.test_sign_host)
        }

        val mH5Host:String  by lazy{
            getServerHost( R.string.h5_host, R.string.test_h5_host)

        }

        val mUserHost:String  by lazy{
            getServerHost( R.string.user_host, R.string.test_user_host)

        }

        val mRecordHost:String  by lazy{
            getServerHost( R.string.record_host, R.string.test_record_host)
        }

        val mTaskHost:String  by lazy{
            getServerHost( R.string.task_host, R.string.test_task_host)

        }

        val mTimerHost:String  by lazy{
            getServerHost( R.string.timer_host, R.string.test_timer_host)

        }

        val mTConfigHost:String  by lazy{
            getServerHost( R.string.config_host, R.string.test_config_host)

        }

        // Picks the test or production host resource depending on the server mode
        private fun getServerHost( domainId: Int, testId: Int): String {
             val isTest = AppInfoUtil.isTestServer
             val prefix = if (isTest) HTTP_PREFIX else HTTPS_PREFIX
             // The strings come from the application returned by AppUtils, so that application
             // must be available before any host is first read.
             return prefix + AppUtils.getApplication().resources.getString(if (isTest) testId else domainId)
        }
    }
}
