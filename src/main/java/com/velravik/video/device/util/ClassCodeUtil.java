package com.velravik.video.device.util;

import com.velravik.sdk.device.constant.DeviceType;

/**
 * The class code the cloud order pages take for a device type.
 */
public class ClassCodeUtil {

    public static String convertClassCode(DeviceType deviceType) {
        return deviceType == null ? "" : deviceType.toString();
    }
}
