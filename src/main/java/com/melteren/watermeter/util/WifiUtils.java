/*
 * Reads Wi-Fi details through WifiManager: connection info, the local and gateway IPv4 addresses,
 * scan results and the connected BSSID. It also converts between packed integer and dotted-string
 * IPv4 forms. Most helpers return null when the WifiManager or connection info is unavailable.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtils {
	
	public static String getWifiMacAddress(Context context){
		String mac = null;
		WifiInfo info = getWifiInfo(context);
		if (info != null) {
			mac = info.getMacAddress();
		} 
		
		return mac;
	}
	
	public static String getWifiIpAddress(Context context){
		String ip = null;
		WifiInfo info = getWifiInfo(context);
		if (info != null) {
			ip = longToIpString(info.getIpAddress());
		} 
		
		return ip;
	}
	
	public static WifiInfo getWifiInfo(Context context){
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = null;
		if (wifiManager != null) {
			info = wifiManager.getConnectionInfo();
		} 
		
		return info;
		
	}
	
    public static String getGatewayAddress(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // DHCP gateway uses the same low-byte-first packing as the local IP, so it goes through
        // the same conversion.
        long long_gateway = dhcpInfo.gateway;
        return longToIpString(long_gateway);
    }
    
    public static String longToIpString(long longIp){
    	
    	StringBuffer sb = new StringBuffer();
		// Reading from the lowest byte upward, the & 0xff mask also discards sign extension when a
		// negative int is widened to long.
		sb.append(String.valueOf(longIp & 0xff)).append(".");
		sb.append(String.valueOf((longIp >> 8) & 0xff)).append(".");
		sb.append(String.valueOf((longIp >> 16) & 0xff)).append(".");
		sb.append(String.valueOf((longIp >> 24) & 0xff));

		return sb.toString();
    	
    }
	public static long ipStringToLong(String ipString){
		
		String[] ipArray = ipString.split("\\.");
		long longIp = 0;
		longIp = (Long.valueOf(ipArray[0]) << 24) | (Long.valueOf(ipArray[1]) << 16) |
				(Long.valueOf(ipArray[2]) << 8) | Long.valueOf(ipArray[3]);

		return longIp;
	}

	public static List<?> getScanResults(Context context) {
		List<?> results = null;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			results = wifiManager.getScanResults();
		}
		return results;
	}

	/**
	 * Returns the connected BSSID only if it also appears in the current scan results, otherwise
	 * null; any match has the same value, so the loop's last match is equivalent to the first.
	 */
	public static String getConnectedBssid(Context context) {
		String bssid = null;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			List<ScanResult> results = wifiManager.getScanResults();
			WifiInfo info = wifiManager.getConnectionInfo();
			if (results != null && info != null && info.getBSSID() != null) {
				for (int i = 0; i < results.size(); i++) {
					ScanResult result = results.get(i);
					if (info.getBSSID().equals(result.BSSID)) {
						bssid = result.BSSID;
					}
				}
			}
		}
		return bssid;
	}
	
	
}
