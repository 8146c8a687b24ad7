/*
 * Displays a loaded template ad in a caller's container, trying the CSJ path first and falling
 * back to a GdtTemplateNews held as the data object. show and destroy both try the CSJ path before
 * the fallback. The CSJ view that gets rendered is kept in csjCacheView, so later show calls can
 * pass it back to CSJUtils.
 */
package android.ad.library.templatead;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.flavor.csj.CSJUtils;
import android.ad.library.templatead.helper.GdtTemplateNews;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TemplateAd extends NewsEntity {

    private View csjCacheView;

    public void show(Activity activity, final ViewGroup parent) {

        boolean isShowTemplateAd = CSJUtils.tryShowTemplateAd(activity, csjCacheView,
                getDataObj(),
                false,
                csjCacheView -> {
                    // A View can have only one parent, so it is detached from any earlier
                    // container first; addView would otherwise throw IllegalStateException.
                    if (csjCacheView.getParent() != null) {
                        ViewGroup parentContainer = (ViewGroup) csjCacheView.getParent();
                        parentContainer.removeView(csjCacheView);
                    }
                    this.csjCacheView = csjCacheView;
                    parent.removeAllViews();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    parent.addView(csjCacheView, layoutParams);
                    // The count goes up once each time this render callback runs; the
                    // GdtTemplateNews fallback does not increase it.
                    increaseExposureCount();
                }
        );

        // When CSJUtils reports that it did not show the ad, only a GdtTemplateNews data object is
        // shown. Any other type leaves the parent untouched.
        if (!isShowTemplateAd) {
            if (getDataObj() instanceof GdtTemplateNews) {
                ((GdtTemplateNews) getDataObj()).show(parent);
            }
        }

    }

    public void destroy() {

        boolean isDestroy = CSJUtils.tryHandleCSJBannerDestroy(getDataObj());

        if (!isDestroy && getDataObj() instanceof GdtTemplateNews) {
            ((GdtTemplateNews) getDataObj()).destroy();
        }
    }

    public interface CsjTemplateShowCallback {
        void onRenderSuccess(View view);
    }
}
