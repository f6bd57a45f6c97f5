/*
 * Passes each info message on to MeterLog.logInfo unchanged.
 */
package com.melteren.watermeter.util;

/**
 * 日志输出 (转交 MeterLog)
 */
public class LogUtil {

    public static void logInfo(String msg) {
        MeterLog.logInfo(msg);
    }
}
