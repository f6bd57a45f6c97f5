/*
 * Asks the system connectivity service whether a network is up, using the context stored in
 * BaseLibrary.
 */
package com.qualerix.mobile.lib.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualerix.mobile.lib.base.BaseLibrary;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the system reports an active, connected network.
     */
    public static boolean isConnect() {
        Context context = BaseLibrary.getInstance().getContext();
        // Before BaseLibrary.init there is no context, so this reports no connection.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which is also read as not connected.
        return info != null && info.isConnected();
    }
}
