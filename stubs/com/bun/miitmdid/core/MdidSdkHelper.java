// Stand-in for the MSA OAID SDK (com.bun.miitmdid). The ids come from a device service that this
// host does not have: like a device without it, the stand-in answers "not supported" at once.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    /** The SDK's result code for a device that offers no identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
