/*
 * Reads the active network from ConnectivityManager through the context held by ContextUtil;
 * isConnected and isWifi each look the network up afresh.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.sdk.utils.ContextUtil;

public class NetStateBaseUtil {

    public static NetworkInfo getActiveNetworkInfo() {
        Context context = ContextUtil.get().getContext();
        // Without a context in ContextUtil, every check here reports that there is no network.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        // Only the type is checked, so a Wi-Fi network that is not yet connected still counts as
        // Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
