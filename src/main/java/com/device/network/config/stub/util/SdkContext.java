package com.device.network.config.stub.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Context of the Wi-Fi provisioning helpers: the app context, the main-thread handler that answers
 * go through, and where the provisioning packets go (the broadcast address on a phone; a device
 * stand-in's address when set).
 */
public final class SdkContext {

    public static final String BROADCAST_HOST = "255.255.255.255";

    private static volatile Context context;
    private static volatile Handler handler;
    private static volatile boolean immediateCallback = false;
    private static volatile String deviceHost = BROADCAST_HOST;

    private SdkContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static boolean isImmediateCallback() {
        return immediateCallback;
    }

    public static void setImmediateCallback(boolean immediate) {
        immediateCallback = immediate;
    }

    public static String getDeviceHost() {
        return deviceHost;
    }

    public static void setDeviceHost(String host) {
        deviceHost = host;
    }
}
