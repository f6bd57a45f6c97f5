/*
 * Looks up the capabilities string of a network in the current Wi-Fi scan results, matching on
 * SSID.
 */
package com.velravik.video.addDevice.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtil {


    /***
     * 通过SSID获取到加密方式
     */
    public static String getCapabilities(Context context, String ssid) {
        String capabilities = null;
        WifiManager wifiManager;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults.size() > 0){
            for (ScanResult result : scanResults) {
                // The first exact, case-sensitive match wins; with no match or an empty scan list
                // the method returns null.
                if (result.SSID.equals(ssid)) {
                    capabilities = result.capabilities;
                    break;
                }
            }
        }

        return capabilities;
    }


}
