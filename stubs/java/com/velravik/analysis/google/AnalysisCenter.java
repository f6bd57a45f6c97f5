// Stands in for the analytics SDK's interface timing report: timings are only logged.
package com.velravik.analysis.google;

import com.velravik.sdk.utils.LogUtil;

/**
 * Analytics stand-in: interface timings are only logged.
 */
public class AnalysisCenter {

    public static void reportInterfaceTime(String name, int code, String msg, long time) {
        LogUtil.d("analysis", name + " code=" + code + " " + msg + " time=" + time);
    }
}
