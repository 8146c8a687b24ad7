/*
 * Wraps a GDT template ad for TemplateAd; show and destroy have empty bodies here, and the nested
 * interfaces declare load and click callbacks.
 */
package android.ad.library.templatead.helper;

import android.view.ViewGroup;

public class GdtTemplateNews {

    public void destroy() {

    }

    public void show(ViewGroup parent) {

    }

    public interface CallBack<T> {

        void onADReceiv(T ad);

        void onFail();
    }

    public interface ClickCallBack {

        void onADReceiv();

        void onADClosed();

        void onADClicked();
    }


}
