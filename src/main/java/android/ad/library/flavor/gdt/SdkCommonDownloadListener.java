/*
 * Subclass of SdkDownloadListener that passes the native ad, package name and ad identifiers
 * straight to the parent constructor.
 */
package android.ad.library.flavor.gdt;

import android.ad.library.flavor.SdkDownloadListener;

/**
 * 广点通下载监听器<br/>
 */
public class SdkCommonDownloadListener<T> extends SdkDownloadListener<T> {

    public SdkCommonDownloadListener(T nativeAd, String packageName, String batch, String appid, String posId, String adId, String platform) {
        super(nativeAd, packageName, batch, appid, posId, adId, platform);
    }
}
