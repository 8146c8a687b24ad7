/*
 * Subclass of NewsEntity that adds no members of its own.
 */
package android.ad.library.flavor.baidu;

import android.ad.library.ad_bean.NewsEntity;

public class BaiduNewsEntry extends NewsEntity {
}
