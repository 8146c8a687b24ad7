/*
 * Collects the device's Wi-Fi MAC address, SSID, BSSID and IPv4 address into fields that the
 * getters return. start() fills them once through fetchInfo and then registers a receiver for
 * connectivity changes. Each broadcast that reports an available active network runs fetchInfo
 * again on the singleton. stop() unregisters that receiver, so it must come after start(). The MAC
 * address is read from the network interface list, and it is read again only while the stored
 * value is too short.
 */
package com.obtarix.lib.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;

class WifiInfoManager {
    private static WifiInfoManager instance;
    private final Context mContext;
    /**
     * Fields start as the four-letter text "null" rather than a Java null, so the getters return
     * that text until a fetch fills them.
     */
    private String mMacAddress = "null";
    String mSSID="null", mBSSID="null", mIpAddress="null";

    private WifiInfoManager(Context context) {
        // Keeps the application context, so the static singleton does not hold on to an Activity
        // passed in. registerReceiver and unregisterReceiver both use this one context.
        this.mContext = context.getApplicationContext();
    }

    public static WifiInfoManager getInstance(Context context) {
        // Double-checked creation. The context passed on later calls is ignored once the instance
        // exists.
        if (instance == null) {
            synchronized (WifiInfoManager.class) {
                if (instance == null) {
                    instance = new WifiInfoManager(context);
                }
            }
        }
        return instance;
    }

    public void start(){
        // Reads the values right away, so the getters have data before the first broadcast
        // arrives.
        fetchInfo();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(netWorkBroadcastReceiver, filter);
    }
    public void stop(){
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this must follow start().
        mContext.unregisterReceiver(netWorkBroadcastReceiver);
    }

    private void fetchInfo() {
        // The starting text "null" has four characters, so the first call always looks the MAC up.
        // A six-byte address formatted with colons has 17 characters, which stops further lookups.
        if (TextUtils.isEmpty(mMacAddress) || mMacAddress.length()<10) {
            fetchMacAddress();
        }

        // Check if the WiFi is ready.
        WifiManager wifiMgr = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return;
        }
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // Returning here leaves the earlier SSID, BSSID and IP untouched, so the getters keep the
        // last values read while Wi-Fi is off.
        if (wifiInfo == null || wifiMgr.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            return;
        }

        // Fetch the SSID and BSSID from wifi info.
        mSSID = repStartEndMark(wifiInfo.getSSID(), "\"");
        mBSSID = wifiInfo.getBSSID();
        // The int holds the first octet in its lowest byte, and intToIp unpacks it in that order.
        mIpAddress = intToIp(wifiInfo.getIpAddress());
    }

    private void tryRefresh() {
        fetchInfo();
    }

    BroadcastReceiver netWorkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                try {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        // Try fetch new WiFi info.
                        WifiInfoManager.getInstance(context).tryRefresh();
                    }
                } catch (Exception e) {
                    // A failure while querying connectivity is only printed, and the fields keep
                    // their old values.
                    e.printStackTrace();
                }
            }
        }
    };

    public String getMacAddress() {
        return this.mMacAddress;
    }

    public String getSSID() {
        return mSSID;
    }
    public String getBSSID() {
        return mBSSID;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    /**
     * Walks the network interfaces and formats each non-empty hardware address as upper-case hex
     * pairs joined by colons. It keeps only the address of the interface named "wlan0". If none
     * matches or the enumeration throws, the text "null" is stored.
     */
    private void fetchMacAddress() {
        String macSerial = "null";
        String macLAN = "null"; try {

            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis.hasMoreElements(); ) {
                NetworkInterface ni = nis.nextElement();

                byte[] macAddressBytes = ni.getHardwareAddress();
                if (macAddressBytes == null || macAddressBytes.length == 0) {
                    continue;
                }

                StringBuilder macAddressStr = new StringBuilder();
                for (byte b : macAddressBytes) {
                    // For a byte argument %X prints the unsigned value, so the bytes {0x02, 0xAB}
                    // build "02:AB:".
                    macAddressStr.append(String.format("%02X:", b));
                }

                if (macAddressStr.length() > 0) {
                    // Drops the trailing colon, so "02:AB:" becomes "02:AB".
                    macAddressStr.deleteCharAt(macAddressStr.length() - 1);
                }

                String current_mac_address = macAddressStr.toString();

                if ("wlan0".equals(ni.getName())) {
                    macLAN = current_mac_address;
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(macLAN)){
            macLAN = macSerial;
        }
        this.mMacAddress = macLAN;
    }

    /**
     * Removes at most one mark from each end. A null or empty src is returned unchanged, and a
     * lone mark becomes an empty string.
     */
    private String repStartEndMark(String src, String replace) {
        if (!TextUtils.isEmpty(src)) {
            if (src.startsWith(replace))
                src = src.substring(replace.length());
            if (src.endsWith(replace))
                src = src.substring(0, src.length() - replace.length());
        }
        return src;
    }

    /**
     * Takes the lowest byte first, so 0x0100A8C0 gives 192.168.0.1. The last octet uses >>> so a
     * top byte of 128 or more stays positive.
     */
    public static String intToIp(int i) {
        return  (i & 0xFF)+ "." +
                ((i >> 8 ) & 0xFF) + "." +
                ((i >> 16 ) & 0xFF) + "." +
                (i >>> 24) ;
    }
}
