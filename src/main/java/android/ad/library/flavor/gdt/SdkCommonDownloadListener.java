package android.ad.library.flavor.gdt;

import android.ad.library.flavor.SdkDownloadListener;

/**
 * 广点通下载监听器<br/>
 */
public class SdkCommonDownloadListener<T> extends SdkDownloadListener<T> {

    /**
     * Passes every text through to the superclass unchanged and in the same order.
     */
    public SdkCommonDownloadListener(T data, String clickToViewState, String clickBarText, String downloadingShow, String clickAgainText, String downloadFinishText, String downloadErrorText) {
        super(data, clickToViewState, clickBarText, downloadingShow, clickAgainText, downloadFinishText, downloadErrorText);
    }
}
