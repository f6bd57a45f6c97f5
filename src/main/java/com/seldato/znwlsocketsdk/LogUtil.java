/*
 * Logs the push-socket SDK under tag PushSocket; String.format runs only when arguments are
 * passed, so text with a % and no arguments is logged unchanged.
 */
package com.seldato.znwlsocketsdk;

import android.util.Log;

/**
 * 推送长连接 SDK 的日志
 */
public class LogUtil {

    private static final String TAG = "PushSocket";

    public static void info(String format, Object... args) {
        Log.i(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
