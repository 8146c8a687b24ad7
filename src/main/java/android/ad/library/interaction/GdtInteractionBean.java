/*
 * Holds a GDT interaction ad with load and show hooks, and declares a generic callback for a
 * received ad or a failure.
 */
package android.ad.library.interaction;

import android.app.Activity;

public class GdtInteractionBean {
    public interface CallBack<T> {
        void onADReceiver(T ad);

        void onFail();
    }

    public void load() {
        
    }

    public void show(Activity activity) {
    }
}
