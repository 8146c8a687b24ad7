package com.obtarix.lib.common.utils;

/**
 * The app's version and which servers it talks to (test servers over http, else https).
 */
public class AppInfoUtil {
    public static boolean isTestServer = false;
    private static String sVersion = "";
    private static String sVersionCode = "";

    public static void setAppVer(String version, String versionCode) {
        sVersion = version;
        sVersionCode = versionCode;
    }

    public static String getVersion() {
        return sVersion;
    }

    public static String getVersionCode() {
        return sVersionCode;
    }
}
