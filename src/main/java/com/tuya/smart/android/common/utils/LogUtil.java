package com.tuya.smart.android.common.utils;

import android.util.Log;

/**
 * Log lines of the Tuya code, by tag.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
