/*
 * Static logging wrappers over android.util.Log, using the tag "meterInfo" or a caller-supplied
 * tag. They all write nothing until the public enabled flag is set to true.
 */
package com.melteren.watermeter.util;

import android.util.Log;

public class MeterLog {

    private MeterLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static final boolean FORCE_OFF = false;

    /**
     * Starts false, so every method here is a no-op until some code sets it.
     */
    public static boolean enabled = false;
    private static final String TAG = "meterInfo";


    public static <T> void logInfo(T msg) {
        // msg.toString() is called only when enabled, so a null message throws a
        // NullPointerException only in that case.
        if (enabled) Log.i(TAG, msg.toString());
    }

    public static <T> void logDebug(T msg) {
        if (enabled) Log.d(TAG, msg.toString());
    }

    public static <T> void logError(T msg) {
        if (enabled) Log.e(TAG, msg.toString());
    }

    public static <T> void logVerbose(T msg) {
        if (enabled) Log.v(TAG, msg.toString());
    }


    public static <T> void logInfoTagged(String tag, T msg) {
        if (enabled) Log.i(tag, msg.toString());
    }

    public static <T> void logDebugTagged(String tag, T msg) {
        if (enabled) Log.d(tag, msg.toString());
    }

    public static <T> void logErrorTagged(String tag, T msg) {
        if (enabled) Log.e(tag, msg.toString());
    }

    public static <T> void logVerboseTagged(String tag, T msg) {
        if (enabled) Log.v(tag, msg.toString());
    }


    public static void logDeprecatedAttr(String oldAttr, String newAttr) {
        if (enabled) {
            // Writes at warn level under the fixed tag "PullToRefresh", not under TAG.
            Log.w("PullToRefresh", "You're using the deprecated " + oldAttr + " attr, please switch over to " + newAttr);
        }
    }

    // Splits long messages into chunks that fit into a single log entry.
    public static void logLong(String msg) {
        if (enabled) {
            // "meterInfo" has 9 characters, so each chunk is 1992 characters; a 5000-character
            // message is written as 1992, 1992 and 1016 characters.
            int maxLength = 2001 - TAG.length();
            while (msg.length() > maxLength) {
                Log.i(TAG, msg.substring(0, maxLength));
                msg = msg.substring(maxLength);
            }
            Log.i(TAG, msg);
        }
    }
}
