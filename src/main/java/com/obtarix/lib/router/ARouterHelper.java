package com.obtarix.lib.router;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Starts ARouter and injects route parameters.
 * <p>
 * Route indexes are normally found by scanning the APK's dex files, which a build without the
 * Gradle register plugin (and a JVM host) cannot do. The index classes are therefore named in
 * ARouter's own cache before init, with the current version, so ARouter loads them from there.
 */
public class ARouterHelper {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.";
    private static final String[] ROUTE_INDEXES = {
            ROUTES + "ARouter$$Root$$arouterapi",
            ROUTES + "ARouter$$Providers$$arouterapi",
            ROUTES + "ARouter$$Root$$app",
            ROUTES + "ARouter$$Root$$base",
            ROUTES + "ARouter$$Root$$weather",
    };

    public static void init(Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_INDEXES)))
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ARouter.init(application);
    }

    public static void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}
