/*
 * Tests MainActivity as it starts from the launcher: the consent dialog tagged "privacy_tips",
 * then the permission requests answered through Robolectric's ShadowActivity, then which tab
 * fragment is shown. Before each test, freshInstall clears the stored values, which otherwise
 * persist between tests in one run. answerPermissions takes the latest permission request, checks
 * it is new since the last answer, grants it when allowed and passes the results to
 * onRequestPermissionsResult; the answered field holds that last request, so a step that asks for
 * nothing new fails. Tests that store the agree_privacy key and pre-grant permissions start
 * without the dialog.
 */
package com.weather.obtarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melnovio.weather.fragment.HomeWeatherFragment;
import com.obtarix.lib.common.utils.AppParamUtil;
import com.obtarix.lib.common.utils.CacheUtils;
import com.weather.audio.AudioFragment;
import com.weather.obtarix.R;
import com.weather.video.VideoShortFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

// The main screen as the launcher reaches it: privacy consent, the permission steps and the tabs.
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void freshInstall() {
        // the key/value store is held across the tests of one run
        CacheUtils.clearSP();
    }

    /**
     * Runs every task queued on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through resume, and the idle lets posted work such as showing the
     * dialog run.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Null when no consent dialog was shown.
     */
    private static DialogFragment privacyDialog(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy_tips");
    }

    private static void tap(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    /**
     * JUnit makes a new instance for each test, so this starts out null in every test.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** The system's prompt, answered by the user; returns what was asked. */
    private String[] answerPermissions(MainActivity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The same request object would mean the previous answer led to no new prompt.
        assertTrue(request != answered);
        answered = request;
        if (allow) {
            // Granting in the shadow application makes later permission checks see the permissions
            // as granted.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result for each requested permission, all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        return request.requestedPermissions;
    }

    /**
     * The first fragment of the class decides: it must be added and not hidden.
     */
    private static boolean shown(MainActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.isAdded() && !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void firstStartAgreeThenPermissionsThenWeatherTab() {
        MainActivity activity = start();
        DialogFragment dialog = privacyDialog(activity);
        assertNotNull(dialog);
        // No tab is shown before consent.
        assertFalse(shown(activity, HomeWeatherFragment.class));

        tap(dialog, com.obtarix.lib.R.id.tv_agree);
        assertTrue(AppParamUtil.isAgreePrivacy());
        // The first prompt, right after agreeing, includes READ_PHONE_STATE.
        assertTrue(Arrays.asList(answerPermissions(activity, true)).contains(Manifest.permission.READ_PHONE_STATE));
        // then the location request, once a day
        assertTrue(Arrays.asList(answerPermissions(activity, true)).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // The weather tab is shown only after both prompts are answered.
        assertTrue(shown(activity, HomeWeatherFragment.class));
    }

    @Test
    public void disagreeToastsAndClosesTheApp() {
        MainActivity activity = start();
        tap(privacyDialog(activity), com.obtarix.lib.R.id.tv_notAgree);
        // Refusing shows the disagree_des text as a toast and finishes the activity without
        // storing consent.
        assertEquals(activity.getString(com.obtarix.lib.R.string.disagree_des), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(AppParamUtil.isAgreePrivacy());
    }

    @Test
    public void consentIsKeptForTheNextStart() {
        MainActivity first = start();
        tap(privacyDialog(first), com.obtarix.lib.R.id.tv_agree);
        // The permission answer does not matter here, since only the stored consent is checked.
        answerPermissions(first, false);

        MainActivity second = start();
        // The second start finds consent stored and shows no dialog.
        assertNull(privacyDialog(second));
    }

    @Test
    public void deniedPermissionsStillReachTheWeatherTab() {
        MainActivity activity = start();
        tap(privacyDialog(activity), com.obtarix.lib.R.id.tv_agree);
        answerPermissions(activity, false);
        // Denying the phone prompt and then the location prompt still ends on the weather tab.
        answerPermissions(activity, false);
        assertTrue(shown(activity, HomeWeatherFragment.class));
    }

    @Test
    public void grantedLocationStartsLocating() {
        CacheUtils.putBoolean("agree_privacy", false);
        // With these three granted, the only prompt left is the location request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        // A network fix at 30.27, 120.15 is simulated before the activity starts.
        shadowOf(lm).simulateLocation(here);

        MainActivity activity = start();
        assertNull(privacyDialog(activity));
        // Granting location lets the activity take the simulated fix.
        answerPermissions(activity, true);
        // The latitude is cached as the string "30.27".
        assertEquals("30.27", CacheUtils.getString("last_location_lat", ""));
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheLast() {
        CacheUtils.putBoolean("agree_privacy", false);
        // All five permissions granted means no prompt, so the weather tab is shown straight after
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = start();
        assertTrue(shown(activity, HomeWeatherFragment.class));

        View video = activity.findViewById(R.id.ll_video_container);
        video.performClick();
        idle();
        // Each tab click shows its fragment and hides the one shown before.
        assertTrue(shown(activity, VideoShortFragment.class));
        assertFalse(shown(activity, HomeWeatherFragment.class));

        activity.findViewById(R.id.ll_audio_container).performClick();
        idle();
        assertTrue(shown(activity, AudioFragment.class));
        assertFalse(shown(activity, VideoShortFragment.class));

        activity.findViewById(R.id.ll_weather_container).performClick();
        idle();
        assertTrue(shown(activity, HomeWeatherFragment.class));
        assertFalse(shown(activity, AudioFragment.class));
        // The selected tab's label carries 0xFF03A8FE and an unselected one 0xFFA5A6A7.
        assertEquals(0xFF03A8FE, ((android.widget.TextView) activity.findViewById(R.id.tv_weather)).getCurrentTextColor());
        assertEquals(0xFFA5A6A7, ((android.widget.TextView) activity.findViewById(R.id.tv_video)).getCurrentTextColor());
    }
}
