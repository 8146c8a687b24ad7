package android.ad.library.banner;

import android.ad.library.bean.AbstractAd;
import android.ad.library.bean.MaterialBean;
import android.ad.library.flavor.csj.CSJBannerInteractionListener;
import android.ad.library.flavor.csj.CSJUtils;
import android.ad.library.flavor.gdt.ProGdtBanner;
import android.ad.library.model.RequestInfo;
import android.ad.library.model.SceneInfo;
import android.app.Activity;

/**
 * Wraps a platform SDK banner object as a cacheable ad. show counts an exposure and then hands the
 * object to CSJUtils, which may display it itself. If it does not, a ProGdtBanner is displayed
 * with a click callback registered first. A click on either path dismisses the container and calls
 * destroyView, which uses the same dispatch order to release the SDK object. requestInfo and
 * materialBean are public fields that callers must set before show so they reach CSJUtils and
 * reportShow.
 */
public class BannerAd extends AbstractAd {
    /**
     * Increased only by the click callbacks below. AbstractAd.clickCount() reads a separate
     * inherited counter that these callbacks do not change.
     */
    private int clickCount;
    /**
     * Hides the inherited AbstractAd.requestInfo. show and reportShow read this field, so it must
     * be assigned through a BannerAd reference.
     */
    public RequestInfo requestInfo;
    public MaterialBean materialBean;
    private Object nativeAd;
    private String url;
    private String topic;
    private String appId;
    private String posId;

    @Override
    public String getTopic() {
        return topic;
    }

    @Override
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * The runtime type of the object decides the branch taken in show and destroyView. If it is
     * neither a CSJ banner nor a ProGdtBanner, show only counts an exposure and displays nothing.
     */
    public BannerAd(Object object) {
        nativeAd = object;
    }

    public void show(final Activity activity, final BannerContainer bannerContainer, final SceneInfo sceneInfo) {
        // Counted before either platform path runs, so the ad becomes exposured even if nothing is
        // shown. NativeAdCache then treats it as evictable and hasMore treats it as used.
        increaseExposureCount();
        // A true result means CSJUtils took ownership of displaying the ad, and the early return
        // keeps the GDT branch from also running.
        if (CSJUtils.tryShowAsCSJBanner(activity, bannerContainer, nativeAd, materialBean, requestInfo,
                new CSJBannerInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // dismiss only posts the view removal to the main thread, while
                        // destroyView runs right away in the callback's thread.
                        clickCount++;
                        bannerContainer.dismiss();
                        destroyView();
                    }

                    @Override
                    public void onAdShow() {
                        // Runs when the SDK reports the banner as actually shown, not when show is
                        // called.
                        reportShow();
                    }
                })) {
            return;
        }
        if (nativeAd instanceof ProGdtBanner) {
            ProGdtBanner proGdtBanner = (ProGdtBanner) this.nativeAd;
            // The callback is registered before show so a click during display is already handled.
            proGdtBanner.setClickCallback(new ProGdtBanner.ClickCallBack() {
                @Override
                public void onADReceiv() {
                }

                @Override
                public void onADClicked() {
                    clickCount++;
                    bannerContainer.dismiss();
                    destroyView();
                }

                @Override
                public void onADClosed() {

                }
            });
            proGdtBanner.show(bannerContainer);
        }
    }

    /**
     * Checks CSJ first, as show does. If CSJUtils reports it handled the object, the GDT branch is
     * skipped.
     */
    public void destroyView() {
        if (CSJUtils.tryHandleCSJBannerDestroy(nativeAd)) {
            return;
        }
        if (nativeAd instanceof ProGdtBanner) {
            ((ProGdtBanner) nativeAd).destroy();
        }
    }

    // Collects the show report fields; the values are not sent anywhere
    private void reportShow() {
        // Each field is guarded separately, so a null requestInfo or materialBean skips only its
        // own fields.
        if (requestInfo != null) {
            String posid = requestInfo.posid;
        }
        if (requestInfo != null) {
            String pagetype = requestInfo.pagetype;
        }
        if (requestInfo != null) {
            String platform = requestInfo.platform;
        }
        if (materialBean != null) {
            String landingPageUrl = materialBean.landingPageUrl;
        }
        if (materialBean != null) {
            String title = materialBean.title;
        }
        if (requestInfo != null) {
            String batch = requestInfo.batch;
        }
        if (materialBean != null) {
            String ad_id = materialBean.ad_id;
        }
        if (materialBean != null) {
            String desc = materialBean.desc;
        }
        if (materialBean != null) {
            String imageUrl = materialBean.imageUrl;
        }
        if (materialBean != null) {
            String iconUrl = materialBean.iconUrl;
        }
        if (materialBean != null) {
            String appName = materialBean.appName;
        }
        if (materialBean != null) {
            String packageName = materialBean.packageName;
        }
        if (materialBean != null) {
            String downloadUrl = materialBean.downloadUrl;
        }
    }

}
