/*
 * Reads and writes single values in one private SharedPreferences file, opened lazily from
 * AppUtils's context, so AppUtils.setApplication must have run before the first call. Every write
 * uses apply, which updates the in-memory values at once and saves to disk in the background.
 * String maps are stored as the text of one JSON object under a single key.
 */
package com.obtarix.lib.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description:缓存
 */
public class CacheUtils {

    private static final String SP_NAME = "marker";
    private static SharedPreferences sp;

    public static void putBoolean(String key, Boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, Boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getSp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return getSp().getFloat(key, defValue);
    }

    public static boolean putHashMapData(String key, Map<String, String> datas) {
        boolean ret = false;
        // An empty map stores nothing and returns false, leaving any older value under the key in
        // place.
        if (!datas.isEmpty()) {
            try {
                Iterator<Map.Entry<String, String>> it = datas.entrySet().iterator();
                JSONObject json = new JSONObject();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    json.put(entry.getKey(), entry.getValue());
                }
                putString(key, json.toString());
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static HashMap<String, String> getHashMapData(String key) {
        String jsonStr = getString(key, "");
        // Stays empty when the key is missing or the text is not a JSON object; entries go in the
        // order names() returns them, and if parsing fails midway the entries added so far are
        // kept.
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(jsonStr))
            try {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArr = json.names();
                if (jsonArr != null) {
                    for (int i = 0; i < jsonArr.length(); i++) {
                        String k = jsonArr.getString(i);
                        map.put(k, json.getString(k));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return map;
    }


    public static void clearSP() {
        getSp().edit().clear().apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    public static boolean contains(String key) {
        return getSp().contains(key);
    }

    private static SharedPreferences getSp() {
        if (sp == null) {
            // The instance is cached after the first call; if AppUtils.getContext() is still null
            // here, this line throws a NullPointerException.
            sp = AppUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }
}
