/*
 * Serializable holder for an ad's creative data: ids, text, app details, media URLs and image
 * mode. BannerAd reads it when showing and reporting.
 */
package android.ad.library.bean;

import java.io.Serializable;

public class MaterialBean implements Serializable {
    public String ad_id;
    public String appName;
    public String desc;
    public String title;
    public String packageName;
    public String imageUrl;
    public String iconUrl;
    public String endCardUrl;
    public String videoUrl;
    public String landingPageUrl;
    public String downloadUrl;
    public int imageMode;
}
