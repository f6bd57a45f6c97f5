package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * What a device can do, read from its features.
 */
public class DeviceFeatureHelper {

    private static boolean has(Device device, Feature feature) {
        return device != null && device.getFeatures() != null && device.getFeatures().contains(feature);
    }

    public static boolean isSupportBattery(Device device) {
        return has(device, Feature.SUPPORT_BATTERY);
    }

    public static boolean isSupportCloud(Device device) {
        return has(device, Feature.SUPPORT_CLOUD_STORAGE);
    }

    public static boolean isSupportSD(Device device) {
        return has(device, Feature.SUPPORT_SD);
    }

    public static boolean isSupportSpeaker(Device device) {
        return has(device, Feature.SUPPORT_SPEAKER);
    }

    /**
     * True for a device that can sleep (suspend) and is not asleep already.
     */
    public static boolean isSuspend(Device device) {
        return has(device, Feature.SUPPORT_SUSPEND) && device.getOnlineType() != OnlineType.SUSPEND;
    }
}
