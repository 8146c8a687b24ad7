/*
 * Converts pixels to dp using the app context's screen density.
 */
package android.ad.library.utils;

import com.obtarix.lib.common.utils.AppUtils;
import com.obtarix.lib.common.utils.DensityUtil;

/**
 * DensityUtil (dp2px, getScreenWidth) plus px to dp.
 */
public class CashDensityUtil extends DensityUtil {

    public static int px2dp(float px) {
        // Adding 0.5 before the int cast rounds to the nearest dp: 45px at density 2 gives 22.5 +
        // 0.5, which becomes 23.
        return (int) (px / AppUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
