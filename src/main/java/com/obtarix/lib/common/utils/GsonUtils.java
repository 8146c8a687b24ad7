/*
 * Wraps one shared Gson instance to convert between JSON strings and objects, lists and maps. Most
 * methods catch exceptions, print them and fall back to null or an empty collection, so callers
 * must check the result. mapToJson and jsonToHashMap let exceptions reach the caller. Lists whose
 * element class is known only at runtime are parsed through CommonParameterizedType, which
 * describes List<clazz> to Gson.
 */
package com.obtarix.lib.common.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Json 与对象转换工具类
 */
@SuppressWarnings ("unused")
public class GsonUtils {
    private static final Gson mGson = new Gson();

    /**
     *
     * 将json数据转换clazz类型的对象
     * @param jsonData json数据
     * @return 转换后的对象，失败时返回null
     */
    public static <T> T jsonToObj(String jsonData, Class<T> clazz) {
        T t = null;
        try {
            t = mGson.fromJson(jsonData, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("json error", e.getMessage());
        }
        return t;
    }

    /**
     * 将json 解析成指定模板的对象
     */
    public static <T> T jsonToObj(String jsonStr, Type type) {
        T t = null;
        try {
            t = mGson.fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * @Description: 对象转换成为json字符串，防止崩溃
     * @param jsonData 待转换对象
     */
    public static String objToJsonString(Object jsonData) {
        String json = null;
        try {
            json = mGson.toJson(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * @Description: json转换成为arrayList<String>
     * @param json  json数据
     */
    public static ArrayList<String> jsonToArrList(String json) {
        ArrayList<String> arrayList = null;
        try {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            arrayList = mGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson returns null for null or empty input, so both that case and a parse failure end as
        // an empty list.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    /**
     * json转换成为List<T>
     *
     * @param json json数据
     */
    public static <T> List<T> jsonToList(String json) {
        List<T> jsonList = null;
        try {
            // T is erased at runtime, so Gson sees a list of an unresolved type variable and
            // builds elements as its default types for Object, such as maps, doubles and strings.
            // The overload that takes a Class argument gives typed elements.
            Type type = new TypeToken<List<T>>() {
            }.getType();
            jsonList = mGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonList == null) {
            jsonList = new ArrayList<>();
        }
        return jsonList;
    }

    /**
     * json转换成为List<T>
     *
     * @param json  json数据
     * @param clazz 列表中的对象转换类型
     * @return List<T>
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> jsonList = null;
        try {
            // Builds List<clazz> at runtime; for example, String.class makes Gson read ["a","b"]
            // as a two-element list of String.
            ParameterizedType type = new CommonParameterizedType(clazz);
            jsonList = mGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonList == null) {
            jsonList = new ArrayList<>();
        }
        return jsonList;
    }

    /**
     * @desc: map转为json字符串
     */
    public static <T> String mapToJson(Map<String, T> map) {
        return mGson.toJson(map);
    }

    /**
     * @Description: json转换成为HashMap<String,HashSet<String>>
     * @param json  json数据
     */
    public static HashMap<String, HashSet<String>> jsonToHashMap(String json) {
        // Has no try block, so malformed JSON throws to the caller, while null or empty input
        // returns null.
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, HashSet<String>>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * @param json  json数据
     */
    public static HashMap<String, String> jsonToMap(String json) {
        // The map starts empty, so a parse exception returns an empty map. Empty input makes Gson
        // return null, and that null replaces the map.
        HashMap<String, String> returnHashMap = new HashMap<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            returnHashMap = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnHashMap;
    }

    /**
     * 转换列表辅助类
     */
    private static class CommonParameterizedType implements ParameterizedType {
        /**
         * The element class, reported as the only type argument. getRawType fixes the container to
         * List, and getOwnerType is null because List is not a nested type.
         */
        private final Class clazz;

        public CommonParameterizedType(Class clazz) {
            this.clazz = clazz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
