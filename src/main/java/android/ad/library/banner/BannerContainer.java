/*
 * Wraps a FrameLayout that holds at most one banner view. addView detaches the view from any
 * previous parent, clears the container and adds the view centred at its own size. dismiss clears
 * the container later on the main thread.
 */
package android.ad.library.banner;

import android.ad.library.utils.CashHandlerUtil;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerContainer {
    private FrameLayout container;

    public BannerContainer(FrameLayout container) {
        this.container = container;
    }

    public void addView(View view) {
        // Any exception in this block is swallowed, so a failed add can leave the container empty
        // with nothing reported.
        try {
            // A View may have only one parent, and adding one that is still attached throws
            // IllegalStateException.
            ViewGroup parent = ((ViewGroup) view.getParent());
            if (parent != null) {
                parent.removeView(view);
            }
            // Clearing first keeps only the newest banner in the container.
            container.removeAllViews();
            if (container instanceof android.widget.FrameLayout) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // With WRAP_CONTENT the view keeps its own size and is centred both ways inside
                // the container.
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                container.addView(view, lp);
            } else {
                container.addView(view);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posting lets SDK callbacks on any thread call this. The views are removed after this method
     * returns, not before.
     */
    public void dismiss() {
        CashHandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    container.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public Context getContext() {
        return container.getContext();
    }
}
