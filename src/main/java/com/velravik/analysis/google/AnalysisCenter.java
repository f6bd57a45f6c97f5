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
