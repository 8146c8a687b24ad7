// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
package com.ximalaya.ting.android.opensdk.constants;

public class ConstantsOpenSdk {
    /** Debug logging switch (kept; the stand-in logs nothing). */
    public static boolean isDebug;
}
