/*
 * Location tests with Geocoder shadowed by DeviceGeocoder, whose companion holds the addresses
 * every getFromLocation returns, whatever the coordinates. The first test grants permission,
 * enables the network provider with a last known fix and sets one address. AbsLocationManager's
 * callback must then get longitude, latitude and district as strings, and the manager's city must
 * be the address locality. The second test drives AMapLocationManager's suspending startLocation
 * from a bare coroutine and feeds it a fix that has no province. That fix must resume the call
 * with a null result.
 */
package com.obtarix.lib.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.amap.api.location.AMapLocation
import com.obtarix.lib.LibTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/** The device's geocoder: every Geocoder answers with the addresses the test gives it. */
@Implements(Geocoder::class)
class DeviceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses

    companion object {
        /**
         * This value is static and keeps whatever the last test set for the rest of the run, so a
         * test sets it before it locates.
         */
        var addresses: List<Address> = emptyList()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [DeviceGeocoder::class])
class LocationInnerManagerTest {

    @Test
    fun locationGivesTheDevicesCoordinatesAndDistrict() {
        val app = LibTestSupport.setUpApp()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 39.91
            longitude = 116.4
        })
        val address = Address(Locale.CHINA).apply {
            adminArea = "北京市"
            locality = "北京市"
            subLocality = "东城区"
        }
        DeviceGeocoder.addresses = listOf(address)

        var result: Triple<String, String, String>? = null
        // The result is read right after this call with no looper idle, so the callback must have
        // run by the time the call returns.
        AbsLocationManager.getInstance().startLocation { result = it }

        // The order is longitude, latitude, district, with the numbers turned into the strings
        // "116.4" and "39.91".
        assertEquals(Triple("116.4", "39.91", "东城区"), result)
        assertEquals("北京市", AbsLocationManager.getInstance().city)
    }

    @Test
    fun aMapFixWithoutAProvinceEndsTheWaitWithNoLocation() {
        LibTestSupport.setUpApp()
        val manager = AMapLocationManager()
        var answered = false
        // With EmptyCoroutineContext the block runs on this thread until it suspends waiting for a
        // fix. The continuation records true only for a success that carries null.
        suspend { manager.startLocation() }.startCoroutine(Continuation(EmptyCoroutineContext) {
            answered = it.isSuccess && it.getOrNull() == null
        })

        // This fix carries no province, which must end the suspended wait with no location.
        manager.onLocationChanged(AMapLocation(null, null, null, 30.27, 120.15))

        assertTrue(answered)
    }
}
