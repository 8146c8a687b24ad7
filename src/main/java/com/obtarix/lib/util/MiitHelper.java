/*
 * Obtains the OAID and AAID identifiers through the MdidSdkHelper library and stores the first
 * non-empty values in CacheUtils. attach() and init() act only on Android versions above P. init()
 * skips the request once a value is stored under the MainOAID key. This object is passed as the
 * listener, so results arrive in OnSupport, which fills the static mOAID and mAAID fields.
 */
package com.obtarix.lib.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.obtarix.lib.common.utils.CacheUtils;

public class MiitHelper implements IIdentifierListener {
    private static MiitHelper ourInstance;
    String MAIN_OAID = "MainOAID";
    public static final String KEY_AAID = "aaid";
    public static final String KEY_OAID = "oaid";

    public static MiitHelper getInstance() {
        if (ourInstance == null) {
            synchronized (MiitHelper.class) {
                if (ourInstance == null) {
                    ourInstance = new MiitHelper();
                }
            }
        }
        return ourInstance;
    }

    public void attach(Context context) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                JLibrary.InitEntry(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return;
        }
        // A stored main OAID means an earlier callback already succeeded, so the library is not
        // asked again.
        String oaid_main = CacheUtils.getString(MAIN_OAID, "");
        if (!TextUtils.isEmpty(oaid_main)) {
            return;
        }
        initSdk(context);
    }

    boolean mIsSupport = false;

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, MiitHelper.this);
    }
    public boolean isSupport() {
        return mIsSupport;
    }
    public static String mOAID = "", mAAID = "";
    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // A false flag or a missing supplier leaves both the fields and the cache as they were.
        if (!b || idSupplier == null)
            return;
        mOAID = idSupplier.getOAID();
        mAAID = idSupplier.getAAID();
        // A key is written only while it is still empty, so the first non-empty identifier stays
        // in the cache and later ones only update the static fields. MAIN_OAID is written together
        // with KEY_OAID.
        if (TextUtils.isEmpty(CacheUtils.getString(MiitHelper.KEY_OAID, ""))) {
            if (!TextUtils.isEmpty(mOAID)) {
                CacheUtils.putString(MiitHelper.KEY_OAID, mOAID);
                CacheUtils.putString(MAIN_OAID, mOAID);
            }
        }
        if (TextUtils.isEmpty(CacheUtils.getString(MiitHelper.KEY_AAID, ""))) {
            if (!TextUtils.isEmpty(mAAID)) {
                CacheUtils.putString(MiitHelper.KEY_AAID, mAAID);
            }
        }
    }
}
