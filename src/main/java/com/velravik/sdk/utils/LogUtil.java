/*
 * A thin wrapper over android.util.Log with a default tag. Debug and info output is dropped when
 * isDebug is false, while error output is always written. debug, info, error and logInfo only
 * forward to d, i and e.
 */
package com.velravik.sdk.utils;

import android.util.Log;

public class LogUtil {

    private static final String DEFAULT_TAG = "VelravikSdk";
    /**
     * Public and mutable, so any caller can silence d and i at runtime; it starts switched on.
     */
    public static boolean isDebug = true;

    public static void d(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object msg) {
        // String.valueOf makes a null message print as "null" rather than throw.
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void info(Object msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void error(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void logInfo(Object msg) {
        i(DEFAULT_TAG, msg);
    }
}
