// Stand-in for the UMeng analytics SDK (com.umeng.analytics), not served by any registry here.
// Analytics is a service that is not rebuilt: page events are taken and nothing is reported.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }
}
