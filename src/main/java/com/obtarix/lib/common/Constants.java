/*
 * String keys naming stored values: last request and ad display times, search detail ad counters,
 * a third app id, the audit flag and privacy policy consent.
 */
package com.obtarix.lib.common;

public interface Constants {
    String LAST_REQUEST_TIME = "last_request_time";
    String LAST_SHOW_MAIN_AD_TIME = "last_show_main_ad_time";
    String LAST_SHOW_SEARCH_DETAIL_TIME = "last_show_search_detail_ad_time";
    String SEARCH_DETAIL_SHOW_COUNT = "search_detail_show_count";
    String SEARCH_DETAIL_SHOW_AD_IS_BANNER = "search_detail_show_ad_is_banner";
    String THIRD_APP_ID = "third_app_id";
    String KEY_AUDIT = "key_audit";
    String KEY_SHOW_PRIVACY_POLICY = "agree_privacy";
}
