package com.qualerix.mobile.lib.base.util;

import android.util.Log;

/**
 * Log helper of the Qualerix library: the parts of one message are joined and written under one tag.
 */
public final class Logger {

    private static final String TAG = "Qualerix";

    private Logger() {
    }

    private static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (Object msg : msgs) {
                sb.append(msg);
            }
        }
        return sb.toString();
    }

    public static void d(Object... msgs) {
        Log.d(TAG, join(msgs));
    }

    public static void i(Object... msgs) {
        Log.i(TAG, join(msgs));
    }

    public static void w(Object... msgs) {
        Log.w(TAG, join(msgs));
    }

    public static void e(Object... msgs) {
        Log.e(TAG, join(msgs));
    }
}
