/*
 * Reads the SSID of the current Wi-Fi connection through WifiManager and normalizes it.
 */
package com.device.network.config.stub.esptouch;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The SSID of the Wi-Fi the phone is on, without the quotes Android adds; null when unknown.
 */
public class WifiSsidReader {

    private final Context context;

    public WifiSsidReader(Context context) {
        this.context = context;
    }

    public String getSsid() {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        // Android wraps a readable name in double quotes, so "\"home\"" becomes home. The length
        // check keeps a lone quote character from being stripped.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // The platform's placeholder for an unavailable name and an empty name both become null.
        return "<unknown ssid>".equals(ssid) || ssid.isEmpty() ? null : ssid;
    }
}
