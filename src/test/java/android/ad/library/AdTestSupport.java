package android.ad.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obtarix.lib.common.utils.AppUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the ad library as the app does (CashLogicBridge.init with client params) and waits for
 * answers that worker threads post to the main looper.
 */
final class AdTestSupport {

    static void startAdLibrary(final boolean audit) {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.setApplication(app);
        CashLogicBridge.init(app, new ICustomParams() {
            @Override
            public boolean isAudit() {
                return audit;
            }

            @Override
            public boolean isAgreePrivacy() {
                return true;
            }
        });
    }

    /**
     * Runs the main looper until done is set or maxMillis of real time have passed.
     */
    static boolean awaitOnMain(AtomicBoolean done, long maxMillis) throws InterruptedException {
        for (long waited = 0; waited <= maxMillis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.get()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private AdTestSupport() {
    }
}
