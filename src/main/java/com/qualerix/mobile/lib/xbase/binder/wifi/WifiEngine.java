/*
 * Builds a WifiBean for the network the phone is connected to. It reads SSID and BSSID from the
 * system WifiManager through BaseLibrary's context and fills the password from an in-memory map
 * keyed by SSID. The map is concurrent, so lookups may come from any thread.
 */
package com.qualerix.mobile.lib.xbase.binder.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.qualerix.mobile.lib.base.BaseLibrary;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The phone's Wi-Fi: the connected network and the passwords the user entered for networks.
 */
public final class WifiEngine {

    private static final WifiEngine INSTANCE = new WifiEngine();

    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    private WifiEngine() {
    }

    public static WifiEngine getInstance() {
        return INSTANCE;
    }

    /**
     * The connected network, or null without Wi-Fi.
     */
    public WifiBean getConnectedWifi() {
        Context context = BaseLibrary.getInstance().getContext();
        WifiManager manager = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // A network id of -1 means no configured network is connected.
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String ssid = info.getSSID();
        // The system returns the SSID in quotes when it is readable text, e.g. "\"Home\"" becomes
        // Home. The length check keeps a lone quote from being cut with substring(1, 0), which
        // would throw.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // The placeholder the system reports for an unreadable SSID counts as no Wi-Fi.
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return null;
        }
        String pwd = passwords.get(ssid);
        // A missing password becomes an empty string, so callers never see null here.
        return new WifiBean(ssid, info.getBSSID(), pwd == null ? "" : pwd);
    }

    public WifiBean getCurrentWifi() {
        return getConnectedWifi();
    }
}
