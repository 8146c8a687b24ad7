/*
 * Plays one launch of the app for up to STEPS rounds. Each round moves the main looper 100 ms
 * ahead, starts any activity the app asked for, and tears down and forgets the ones that are
 * finishing. Then at most one user action follows, in this order: capture a screen that changed,
 * answer a new permission request, or tap agree or yes on a showing dialog. capture lays the
 * window out at 1080 by 1920, paints any dialog at the bottom over a dim layer, writes a numbered
 * PNG and prints the texts that collect finds. The location fix and geocoder addresses are set
 * before the launcher starts, so the app can read them from its first screen.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.obtarix.lib.location.DeviceGeocoder;
import com.obtarix.lib.net.HttpClient;

import standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The host's part of "start the app" (README): Robolectric plays the phone. It creates the
 * Application from the manifest, launches the manifest's launcher activity, lets the main looper
 * run, starts each activity the app asks for, and for each screen reached writes
 * target/screens/NN-Name.png and prints the texts that are visible. As a user would, it agrees to
 * a dialog that offers "agree" and allows the permissions the app asks for. The stand-in server
 * answers the app's requests. No assertions, no app logic.
 * Not a test: surefire runs it only when asked by name (-Dtest=RunApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceGeocoder.class)
public class RunApp {
    private static final int STEPS = 100;          // 100 x 100 ms of app time
    private final File dir = new File("target/screens");
    /**
     * Running count that gives each screenshot its NN prefix; it is increased before use, so the
     * first file is 01.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        // Removes screenshots from an earlier run so that numbering and the listing start fresh.
        for (File old : dir.listFiles()) old.delete();
        StandInServer server = StandInServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
        System.out.println("[run] stand-in server " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        placeThePhone(app);
        // The launcher activity is read from the manifest through the package manager, as a home
        // screen would read it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[run] application " + app.getClass().getName() + ", launcher " + launch.getComponent().getClassName());
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        Activity current = start(launch, open);
        Object lastScreen = null;
        for (int i = 0; i < STEPS; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent with no component names no activity class, so it cannot be built here and
            // is only logged.
            if (next != null && next.getComponent() == null) {
                System.out.println("[run] the system's own screen is not shown: " + next);
            } else if (next != null) {
                current = start(next, open);
            }
            // Loops over a copy because finishing controllers are removed from open inside the
            // loop.
            for (ActivityController<? extends Activity> c : new ArrayList<>(open)) {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    open.remove(c);
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The screen is the showing dialog if there is one, otherwise the current activity; a
            // change in either one triggers a single capture.
            Object screen = dialog != null && dialog.isShowing() ? dialog : current;
            // Requiring a current activity that is not finishing keeps capture away from an
            // activity that is on its way out.
            if (screen != lastScreen && current != null && !current.isFinishing()) {
                capture(current, dialog != null && dialog.isShowing() ? dialog : null);
                lastScreen = screen;
                continue;
            }
            if (current != null && allowRequestedPermissions(current)) {
                continue;
            }
            if (dialog != null && dialog.isShowing()) {
                // The ids are looked up by name in the app's package; the first of the two that is
                // found and shown gets clicked, and then the loop stops.
                for (String yes : new String[]{"tv_agree", "tv_yes"}) {
                    View agree = dialog.findViewById(app.getResources().getIdentifier(yes, "id", app.getPackageName()));
                    if (agree != null && agree.isShown()) {
                        System.out.println("[run] user taps " + ((TextView) agree).getText());
                        agree.performClick();
                        break;
                    }
                }
            }
        }
        // One last capture after the rounds, whether or not the screen changed.
        Dialog last = ShadowDialog.getLatestDialog();
        capture(current, last != null && last.isShowing() ? last : null);
        server.stop();
        System.clearProperty(HttpClient.SERVER_PROPERTY);
    }

    /** The phone has a network location fix in Hangzhou's West Lake district. */
    private static void placeThePhone(Application app) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.259);
        fix.setLongitude(120.130);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        DeviceGeocoder.Companion.setAddresses(Collections.singletonList(address));
    }

    /** The user answers "Allow" to the system's permission prompt, which is on top of the app. */
    private static boolean allowRequestedPermissions(Activity activity) {
        // A request is answered only if it is not the one last handled, compared by identity, so
        // each request is granted once.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == handled) return false;
        handled = request;
        // The shadow grants the permissions first. A new int array holds only zeros, which is
        // PERMISSION_GRANTED, so every permission is reported as allowed.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        System.out.println("[run] user allows " + java.util.Arrays.toString(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * Static, holding the last request answered, so later rounds skip it.
     */
    private static ShadowActivity.PermissionsRequest handled;

    /**
     * Builds the activity named by the intent's component, passing that intent to it, runs it
     * through setup to the resumed state, and records its controller in open.
     */
    private Activity start(Intent intent, List<ActivityController<? extends Activity>> open) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        System.out.println("[run] started " + cls.getSimpleName());
        return c.get();
    }

    private void capture(Activity activity, Dialog dialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Every capture uses a fixed 1080 by 1920 portrait frame; the decor view is measured to
        // exactly that size before it is drawn onto a white bitmap.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = activity.getClass().getSimpleName();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // The dialog gets the full width but only the height of its content, at most h, and a
            // translucent black layer (alpha 0x66) dims the activity under it.
            d.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, w, d.getMeasuredHeight());
            canvas.drawColor(0x66000000);
            canvas.save();
            // Shifting down by h minus the dialog's height puts it against the bottom edge; a
            // dialog 600 tall is drawn from y 1320. save and restore undo the shift.
            canvas.translate(0, h - d.getMeasuredHeight());
            d.draw(canvas);
            canvas.restore();
            collect(d, texts);
            name += "+dialog";
        }
        // %02d pads the count; the third shot, of MainActivity with a dialog, is
        // 03-MainActivity+dialog.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[run] screen " + file + " texts: " + texts);
    }

    /**
     * Walks depth first in child order and adds the text of each shown TextView that has text. A
     * view that is not shown ends the walk for its whole subtree.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
