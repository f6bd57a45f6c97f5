/*
 * Gives each network an int id: getCurrentNetId takes the active network from NetStateBaseUtil
 * and, on Wi-Fi, the access point's BSSID, read through WifiManager into a WifiDetail. When no
 * BSSID can be read, the network type number is used instead. Every lookup returns null when there
 * is no context, no manager or no connection info.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velravik.sdk.utils.ContextUtil;

public class NetStateDetailUtil {

    /** No network. */
    public static final int NET_ID_NONE = -1;

    /**
     * Id of the current network: the Wi-Fi's BSSID hash on Wi-Fi, the network type otherwise.
     */
    public static int getCurrentNetId() {
        NetworkInfo info = NetStateBaseUtil.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_ID_NONE;
        }
        // isWifi queries the active network a second time rather than reusing info.
        if (NetStateBaseUtil.isWifi()) {
            WifiDetail wifi = getCurrentWifiInfo();
            if (wifi != null && wifi.getBssid() != null) {
                // The id is the BSSID string's hashCode, so it can be any int, negative included.
                return wifi.getBssid().hashCode();
            }
        }
        // Off Wi-Fi, or on Wi-Fi with no BSSID, the id is the ConnectivityManager type number, so
        // all mobile data networks share one id and every Wi-Fi network without a BSSID shares
        // TYPE_WIFI.
        return info.getType();
    }

    public static WifiDetail getCurrentWifiInfo() {
        Context context = ContextUtil.get().getContext();
        if (context == null) {
            return null;
        }
        // The WifiManager is taken from the application context, not the stored context itself.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return null;
        }
        WifiInfo info = manager.getConnectionInfo();
        if (info == null) {
            return null;
        }
        return new WifiDetail(info.getSSID(), info.getBSSID());
    }

    /**
     * Immutable pair of the SSID and BSSID as WifiManager reported them.
     */
    public static class WifiDetail {
        private final String ssid;
        private final String bssid;

        public WifiDetail(String ssid, String bssid) {
            this.ssid = ssid;
            this.bssid = bssid;
        }

        public String getSsid() {
            return ssid;
        }

        public String getBssid() {
            return bssid;
        }
    }
}
