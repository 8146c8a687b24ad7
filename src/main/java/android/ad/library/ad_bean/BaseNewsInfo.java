/*
 * Abstract serializable ad base that adds a type string and a preload integer to the fields
 * inherited from AbstractAd.
 */
package android.ad.library.ad_bean;

import android.ad.library.bean.AbstractAd;

import java.io.Serializable;

public abstract class BaseNewsInfo extends AbstractAd implements Serializable {

    private static final long serialVersionUID = 1027249781165438397L;
    private static final String DOU_YIN_FLAG = "douyin";
    protected String type;
    protected int preload;

}
