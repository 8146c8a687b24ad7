/*
 * Holds a click callback for a banner. Setting a non-null callback immediately fires its
 * onADReceiv(), while show() and destroy() do nothing.
 */
package android.ad.library.flavor.gdt;

import android.ad.library.banner.BannerContainer;

/**
 * 广点通banner加载器<br/>
 */
public class ProGdtBanner {

    private ClickCallBack mClickCallback;

    public void setClickCallback(ClickCallBack callback) {
        mClickCallback = callback;
        if (mClickCallback != null) {
            mClickCallback.onADReceiv();
        }
    }

    public void show(BannerContainer container) {


    }

    public void destroy() {


    }

    /**
     * Generic load callback that reports either failure or the received data.
     */
    public interface CallBack<T> {
        public void onFail();
        public void onADReceiv(T data);
    }

    public interface ClickCallBack {
        public void onADClicked();
        public void onADReceiv();
        public void onADClosed();
    }
}
