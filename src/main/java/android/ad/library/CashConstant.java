/*
 * Holds cash-related prefixes ending in an underscore, the "sdk" mode tag, and preference codes 1
 * (cache) and 2 (instant).
 */
package android.ad.library;

public class CashConstant {
    public static final String CASH_STRATEGY_PREFIX = "cash_strategy_";

    public static final String ADV_DIALOG_STYLE = "adv_dialog_style_";

    public static final String MODE_SDK = "sdk";

    public static final int PREFER_CACHE = 1;
    public static final int PREFER_INSTANT = 2;
}
