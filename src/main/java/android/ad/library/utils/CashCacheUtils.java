package android.ad.library.utils;

import com.obtarix.lib.common.utils.CacheUtils;

/**
 * The ad library's name for the app's one preferences store (CacheUtils).
 */
public class CashCacheUtils extends CacheUtils {
}
