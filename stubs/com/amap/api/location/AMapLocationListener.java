// Stand-in for the AMap location SDK (com.amap.api.location), not served by any registry here.
// Only the members the app calls; see AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
