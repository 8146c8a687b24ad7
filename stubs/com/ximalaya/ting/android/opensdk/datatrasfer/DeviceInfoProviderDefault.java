// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

/** Device ids the SDK sends with its requests; apps override what they can supply. */
public class DeviceInfoProviderDefault {
    private final Context context;

    public DeviceInfoProviderDefault(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String oaid() {
        return "";
    }
}
