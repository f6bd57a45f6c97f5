/*
 * Reads the manufacturer from android.os.Build and never returns null.
 */
package com.melteren.watermeter.util;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 手机厂商, 小写 (如 "samsung")
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }
}
