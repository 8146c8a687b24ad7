/*
 * Abstract base for download callbacks tied to an SDK ad object of type T. It stores identifying
 * strings and declares status codes and stage flags for subclasses, and report logs a status
 * together with those identifiers.
 */
package android.ad.library.flavor;

import android.ad.library.utils.CashLogUtil;

import org.json.JSONObject;

public abstract class SdkDownloadListener<T> {
    /**
     * Status codes 1001 to 1005 meant for report, which only logs them.
     */
    protected static final int DOWNLOAD_STATUS_START = 1001;
    protected static final int DOWNLOAD_STATUS_COMPLETE = 1002;
    protected static final int DOWNLOAD_STATUS_INSTALL = 1003;
    protected static final int DOWNLOAD_STATUS_INSTALLED = 1004;
    protected static final int DOWNLOAD_STATUS_LAUNCH = 1005;
    protected T nativeAd;

    /**
     * Bookkeeping fields for subclasses; nothing in this class reads or writes them.
     */
    protected int previousDownloadStatus;
    protected boolean startDownloadInvoked;
    protected boolean finishDownloadInvoked;
    protected boolean startInstallInvoked;
    protected boolean installedInvoked;
    private String packageName;
    private String batch;
    private String appid;
    private String posId;
    private String adId;
    private String platform;

    public SdkDownloadListener(T nativeAd, String packageName, String batch, String appid, String posId, String adId, String platform) {
        this.nativeAd = nativeAd;
        this.packageName = packageName;
        this.batch = batch;
        this.appid = appid;
        this.posId = posId;
        this.adId = adId;
        this.platform = platform;
    }

    protected void report(int status) {
        try {
            JSONObject additional = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null packageName gives an
            // additional string of {}.
            additional.put("packageName", packageName);
            String sdk_additional_str = additional.toString();
            CashLogUtil.log("SdkCommonDownloadListener", "packageName=" + packageName
                    + "\n   status=" + status
                    + "\n   additional=" + sdk_additional_str
                    + "\n   batch=" + batch
                    + "\n   posId=" + posId
                    + "\n   adId=" + adId);
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the calling download callback carries on.
            e.printStackTrace();
        }
    }

}
