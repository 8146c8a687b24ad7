/*
 * Subclass of NewsEntity that adds no members of its own.
 */
package android.ad.library.flavor.csj;

import android.ad.library.ad_bean.NewsEntity;

public class TTDrawFeedAdNews extends NewsEntity {
}
