package android.ad.library.utils;

import com.obtarix.lib.common.utils.ToastUtils;

/**
 * The ad library's name for ToastUtils (shows on the main thread from any thread).
 */
public class CashToastUtils extends ToastUtils {
}
