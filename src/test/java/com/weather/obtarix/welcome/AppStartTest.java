/*
 * Checks under Robolectric how the app starts from its manifest. The application object must open
 * its database with both tables and fill the city table from a worker thread. The splash screen
 * must hand over to MainActivity after its delay, and must open nothing if it is left first. The
 * database tests read through LitePal raw SQL; the splash tests read the shadowed application's
 * queue of started activities.
 */
package com.weather.obtarix.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.weather.obtarix.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

// The app's start as the manifest joins it: ObtaRixApplication, the SDK start, the splash.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Returns the first column of the first row, so it suits aggregate queries such as count(*),
     * which always give one row; try-with-resources closes the cursor.
     */
    private static long count(String sql) {
        try (Cursor c = LitePal.findBySQL(sql)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void applicationStartOpensTheDatabaseAndSeedsTheCities() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ObtaRixApplication);
        // Exactly 2 proves both tables exist in sqlite_master right after start; if one is missing
        // the count is 1.
        assertEquals(2, count("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN ('citydb', 'listendb')"));
        // the seeding runs on a worker thread
        for (int i = 0; i < 200 && count("SELECT count(*) FROM citydb") == 0; i++) {
            // At most 200 polls of 25 ms, about 5 seconds, before the final check decides.
            Thread.sleep(25);
        }
        assertTrue(count("SELECT count(*) FROM citydb") > 0);
    }

    @Test
    public void splashOpensTheMainScreenAfterItsDelay() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Moving the main looper's clock 1000 ms ahead runs the splash's posted hand-over, as long
        // as its delay fits within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The activity is finished and destroyed before the 2 seconds run, so any pending
        // hand-over must be dropped and nothing may be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
