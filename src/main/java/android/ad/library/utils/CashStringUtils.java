package android.ad.library.utils;

import com.obtarix.lib.common.utils.StringUtils;

/**
 * The ad library's name for StringUtils.
 */
public class CashStringUtils extends StringUtils {
}
