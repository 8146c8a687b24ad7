/*
 * Null-tolerant string helpers: emptiness checks that also treat the literal text "null" as empty,
 * number parsing with a default, money and URL formatting, and pattern checks. The parse methods
 * call isEmpty first, so "null" and empty strings give the default without an exception. Any other
 * parse failure prints its stack trace before returning the default.
 */
package com.obtarix.lib.common.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串相关工具类
 */
public class StringUtils {

    /**
     * 判断字符串是否为空
     *
     * @return true为空
     */
    public static boolean isEmpty(String string) {
        return TextUtils.isEmpty(string) || "null".equals(string);
    }

    /**
     * 判断字符串不为空
     *
     * @return true不为空
     */
    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }

    /**
     * 字符串转成整型,如果发生异常，返回0
     */
    public static int toInt(String value) {
        return toInt(value, 0);
    }

    /**
     * 字符串转成整型,如果发生异常，返回异常时的整型值
     *
     * @param defaultValue 发生异常时的整型值
     */
    public static int toInt(String value, int defaultValue) {
        try {
            if (isEmpty(value))
                return defaultValue;
            // parseInt accepts no surrounding spaces and no decimals, so " 12" and "1.5" both give
            // defaultValue.
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 字符串转成长整型,如果发生异常，返回0
     */
    public static long toLong(String value) {
        return toLong(value, 0);
    }

    /**
     * 字符串转成长整型,如果发生异常，返回异常时的整型值
     *
     * @param defaultValue 发生异常时的整型值
     */
    public static long toLong(String value, int defaultValue) {
        try {
            if (isEmpty(value))
                return defaultValue;
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 字符串转成浮点型,如果发生异常，返回0
     */
    public static float toFloat(String value) {
        return toFloat(value, 0);
    }

    public static float toFloat(String value, float defaultValue) {
        try {
            if (isEmpty(value)) {
                return defaultValue;
            }
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 金额显示，保留两位小数
     */
    public static String format(float value) {
        // Two fixed decimals, using DecimalFormat's default half-even rounding and the default
        // locale's symbols: 3 gives 3.00 and 0.5 gives 0.50.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    /**
     * 将空字符串处理为“null”字符串
     */
    public static String replaceNull(String value) {
        // Maps null and empty to the literal "null", a form that isEmpty still counts as empty.
        return TextUtils.isEmpty(value) ? "null" : value;
    }

    /**
     * url与param拼装
     * 常用于get请求
     *
     * @param url   链接地址
     * @param param 待连接参数
     */
    public static String assembleUrlAndParams(String url, String param) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(param)) {
            return url;
        }
        // Examples with param x=1: a.com gives a.com?x=1, a.com? gives a.com?x=1, and a.com?y=2
        // gives a.com?y=2&x=1. The param is appended as given.
        if (url.contains("?")) {
            if (url.endsWith("?")) {
                url += param;
            } else {
                url += "&" + param;
            }
        } else {
            url += ("?" + param);
        }
        return url;
    }

    /**
     * 验证手机号码是否符合规范
     */
    public static boolean isPhone(String phone) {
        // Matches exactly eleven digits starting with 1; a null phone throws from matcher.
        return Pattern.compile("^(1)\\d{10}$").matcher(phone).matches();
    }

    /**
     * 格式化html文本
     */
    public static Spanned htmFormat(String html) {
        try {
            // FROM_HTML_MODE_LEGACY exists only from API 24, so older releases use the
            // one-argument form. Any exception gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(html);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断是否有中文字符
     */
    public static boolean containsChinese(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // Matches any single character from U+4E00 to U+9FA5, and find() succeeds on the first one
        // anywhere in the string.
        String regex = "[\\u4e00-\\u9fa5]";
        return Pattern.compile(regex).matcher(str).find();
    }
}
