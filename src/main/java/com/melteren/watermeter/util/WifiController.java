/*
 * Wraps WifiManager to scan, read the current network name and join a network by name and
 * password. It also wraps ConnectivityManager to route the whole process over Wi-Fi.
 * bindProcessNetwork and unbindProcessNetwork share networkCallback: each bind drops the previous
 * request before making a new one, and unbind clears both the binding and the request, so each
 * bind should be matched by an unbind. Without a WifiManager the query methods return false, null
 * or "".
 */
package com.melteren.watermeter.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.List;

/**
 * WiFi 控制: 扫描、连接指定热点, 以及把进程网络绑定到 WiFi (配网时热点无外网)
 */
public class WifiController {

    public enum PasswordType {
        TYPE_PASSWORD_NONE, TYPE_PASSWORD_WEP, TYPE_PASSWORD_WPA
    }

    public interface NetworkReadyListener {
        void onNetwork(Network network);
    }

    private final WifiManager wifiManager;
    /**
     * The single active Wi-Fi request, or null when none is registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public WifiController(Context context) {
        // Uses the application context, so the manager does not hold on to an activity.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public boolean startScan() {
        return wifiManager != null && wifiManager.startScan();
    }

    public List<ScanResult> getScanResults() {
        return wifiManager == null ? null : wifiManager.getScanResults();
    }

    /**
     * 当前连接的 WiFi 名称 (去掉引号), 未连接时为空串
     */
    public String getCurrentSsid() {
        if (wifiManager == null) return "";
        WifiInfo info = wifiManager.getConnectionInfo();
        // UNKNOWN_SSID is the value the system reports when no network name is known.
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // Strips surrounding quotes: "\"Meter_AP\"" becomes Meter_AP. The length check leaves a
        // lone quote character as it is.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public String getConnectedSsid() {
        return getCurrentSsid();
    }

    @SuppressWarnings("deprecation")
    public boolean connectToNetwork(String ssid, String password, PasswordType type) {
        if (wifiManager == null || ssid == null) return false;
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects quoted ASCII names and keys.
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case TYPE_PASSWORD_WEP:
                // Stores the WEP key in slot 0 and sends from slot 0, with no WPA key management.
                config.wepKeys[0] = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.wepTxKeyIndex = 0;
                break;
            case TYPE_PASSWORD_WPA:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        int networkId = wifiManager.addNetwork(config);
        // -1 means the system refused the configuration.
        if (networkId == -1) {
            return false;
        }
        wifiManager.disconnect();
        // Passing true also disables the other saved networks, so the device joins this one. The
        // return value says the request was accepted, not that the link is up.
        boolean enabled = wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
        return enabled;
    }

    /**
     * Callers must run this on Android 5 or later; the annotation only silences lint.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void bindProcessNetwork(Context context, final NetworkReadyListener listener) {
        final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // Removes the previous request so that only one stays registered.
        if (networkCallback != null) {
            try {
                cm.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {
            }
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Android 6 replaced setProcessDefaultNetwork with bindProcessToNetwork.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cm.bindProcessToNetwork(network);
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(network);
                }
                if (listener != null) {
                    listener.onNetwork(network);
                }
            }
        };
        // The request stays active until unbindProcessNetwork unregisters it, and onAvailable can
        // fire again while it does.
        cm.requestNetwork(request, networkCallback);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void unbindProcessNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // null restores the default routing.
            cm.bindProcessToNetwork(null);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
        if (networkCallback != null) {
            try {
                cm.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {
            }
            // Cleared so that a later bind does not unregister it again.
            networkCallback = null;
        }
    }
}
