package android.ad.library.utils;

import com.obtarix.lib.common.utils.AppHandlerUtil;

/**
 * The ad library's name for AppHandlerUtil (main handler, runInUiThread).
 */
public class CashHandlerUtil extends AppHandlerUtil {
}
