/*
 * Callbacks for an ad being shown, its creative clicked, or the ad clicked.
 */
package android.ad.library.interfaces;

import android.view.View;

public interface IJinriAdListener {
    void onAdShow();
    void onAdCreativeClick(View view);
    void onAdClicked(View view);

}
