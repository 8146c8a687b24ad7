/*
 * Robolectric tests of CacheUtils and AppTimeUtils that only need an Application set through
 * AppUtils. A boolean, a long and a string map stored under keys must read back equal. A date in
 * plain year-month-day form gives null from formatDate and false from both recency checks.
 */
package com.obtarix.lib.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

// The store needs only an Application context, not the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheUtilsTest {

    @Before
    public void setUp() {
        // The store reaches its context through AppUtils, so the context is set again before each
        // test.
        AppUtils.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesAndMapsComeBackFromTheStore() {
        CacheUtils.putBoolean("agree_privacy", false);
        CacheUtils.putLong("last_request_time", 42L);
        Map<String, String> map = new HashMap<>();
        map.put("city", "Hangzhou");
        CacheUtils.putHashMapData("map", map);

        // The default passed here is true, so a false result proves the stored value was read
        // rather than the default.
        assertTrue(!CacheUtils.getBoolean("agree_privacy", true));
        assertEquals(42L, CacheUtils.getLong("last_request_time", 0L));
        assertEquals("Hangzhou", CacheUtils.getHashMapData("map").get("city"));
    }

    @Test
    public void datesNotInTheExpectedFormGiveNoValue() {
        assertNull(AppTimeUtils.formatDate("2012-09-12"));
        assertFalse(AppTimeUtils.isLatestInDate("2012-09-12", 7));
        assertFalse(AppTimeUtils.isLatestWeek("2012-09-12"));
    }
}
