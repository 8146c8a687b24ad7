// Stand-in for the AMap location SDK (com.amap.api.location), not served by any registry here.
// AMap's location service is a device/network service this host does not have: the stand-in
// client answers each startLocation with "no fix" (a null location), as the SDK does when it
// cannot locate.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (listener != null) {
            listener.onLocationChanged(null);
        }
    }
}
