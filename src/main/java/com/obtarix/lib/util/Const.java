/*
 * Shared constants: a download folder under the public Documents directory and the locations of
 * the agreement and privacy pages.
 */
package com.obtarix.lib.util;

import android.os.Environment;

public class Const {
    /**
     * Computed once when the class loads. It ends with a slash, so file names can be appended
     * directly.
     */
    public static final String dir_appname = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/sample-vendor/download/";

    public static final String html_agreement = "http://update.sample-vendor.example/agreement.html";
    public static final String html_privacy = "http://update.sample-vendor.example/privacy.html";
}
