package com.velravik.firmupgrade.util;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;

/**
 * How a device is upgraded: 1 IoT device (through the platform), 2 video device that fetches the
 * rom from the platform itself, 3 video device that gets the rom through the phone; 0 unknown.
 */
public class UpgradeTypeUtil {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_IOT = 1;
    public static final int TYPE_VIDEO_PT2DEV = 2;
    public static final int TYPE_VIDEO_PHONE2DEV = 3;

    public static int getUpgradeType(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return TYPE_NONE;
        }
        if (device.getProductTypes().contains(ProductType.IPC) || device.getProductTypes().contains(ProductType.NVR)
                || device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.DOORBELL)) {
            return device.getFeatures().contains(Feature.UPGRADE_VIDEO_PHONE2DEV) ? TYPE_VIDEO_PHONE2DEV : TYPE_VIDEO_PT2DEV;
        }
        return TYPE_IOT;
    }

    /**
     * True when the device takes the platform-to-device upgrade in one atomic step.
     */
    public static boolean isAtmoUpgrade(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return device != null && device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM);
    }
}
