// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
package com.ximalaya.ting.android.player;

public class XMediaPlayerConstants {
    public static boolean isDebug;
}
