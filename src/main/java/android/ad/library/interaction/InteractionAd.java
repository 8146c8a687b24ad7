/*
 * Interaction ad entity whose show first tries the CSJ template path and falls back to a GDT bean.
 */
package android.ad.library.interaction;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.flavor.csj.CSJUtils;
import android.app.Activity;

public class InteractionAd extends NewsEntity {

    /*
     *
     * 展示广告
     *
     * */
    public void show(Activity activity) {
        // The GDT bean is only shown when tryShowTemplateAd returns false. Any other data object
        // then shows nothing.
        if (!CSJUtils.tryShowTemplateAd(activity, null, getDataObj(), true, null)) {
            if (getDataObj() instanceof GdtInteractionBean) {//gdt广告
                ((GdtInteractionBean) getDataObj()).show(activity);
            }
        }
    }
}
