/*
 * Loads a template ad for a slot through a render ad manager, then either hands it to a caller's
 * callback or shows it directly in a container. The showing path keeps the last shown ad in
 * lastAd, so the next load or an explicit hideAd destroys it before anything new is displayed.
 */
package android.ad.library.templatead.helper;

import android.ad.library.ad_bean.NewsEntity;
import android.ad.library.manager.AdManager;
import android.ad.library.manager.AdManagerFactory;
import android.ad.library.model.SceneInfo;
import android.ad.library.templatead.TemplateAd;
import android.ad.library.utils.CashDensityUtil;
import android.app.Activity;
import android.view.ViewGroup;

public class BigImageAdsHelper {

    private TemplateAd lastAd;

    /**
     * The given width goes into SceneInfo unchanged, with -1 for the other two values.
     */
    public void getBigImagesAd(String slot, final int width, final GetAdCallback callback){
        SceneInfo sceneInfo = new SceneInfo(slot, -1, -1, width);
        AdManager<NewsEntity> adManager = AdManagerFactory.createRenderAdManager(slot);
        adManager.loadAd(1, sceneInfo, new AdManager.Callback<NewsEntity>() {
            @Override
            public boolean onLoad(NewsEntity entity) {
                if (entity instanceof TemplateAd){
                    if (callback != null) {
                        return callback.onLoadAd((TemplateAd) entity);
                    }
                }
                if (callback != null) {
                    callback.onLoadAd(null);
                }
                return super.onLoad(entity);
            }
        });
    }



    //显示大图广告
    public void showBigImages(final Activity activity, String slot, final ViewGroup container) {
        // The scene width is the screen width, converted from pixels to dp.
        SceneInfo sceneInfo = new SceneInfo(slot, -1, -1, CashDensityUtil.px2dp(CashDensityUtil.getScreenWidth()));
        AdManager<NewsEntity> adManager = AdManagerFactory.createRenderAdManager(slot);
        adManager.loadAd(1, sceneInfo, new AdManager.Callback<NewsEntity>() {
            @Override
            public boolean onLoad(NewsEntity entity) {
                // A missing, finishing or destroyed activity makes the load return false without
                // showing anything.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return false;
                }
                if (entity instanceof TemplateAd) {
                    // The previous ad is destroyed before the new one is shown and recorded.
                    hideAd();
                    TemplateAd ad = (TemplateAd) entity;
                    ad.show(activity, container);
                    lastAd = ad;
                }
                return super.onLoad(entity);
            }
        });
    }

    /**
     * Exceptions from destroy are caught and printed. lastAd stays set afterwards, so a later call
     * destroys the same ad again.
     */
    public void hideAd(){
        if (lastAd != null) {
            try{
                lastAd.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public interface GetAdCallback{
        boolean onLoadAd(TemplateAd ad);
    }
}
