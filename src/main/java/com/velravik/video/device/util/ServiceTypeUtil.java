/*
 * Maps a device to one cloud ServiceType by testing its product types in a fixed order, so a
 * device that lists several types gets the first match.
 */
package com.velravik.video.device.util;

import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * The cloud service type of a device, from its product types (IPC, then DVR/NVR, doorbell,
 * garage door; otherwise ALL).
 */
public class ServiceTypeUtil {

    public static ServiceType getServiceType(Device device) {
        // A null device or a null type collection falls through to ALL.
        if (device != null && device.getProductTypes() != null) {
            // IPC is checked first: a device listing both IPC and NVR maps to IPCAM.
            if (device.getProductTypes().contains(ProductType.IPC)) {
                return ServiceType.IPCAM;
            } else if (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            }
        }
        // Also reached when no checked type is present, e.g. an empty collection.
        return ServiceType.ALL;
    }
}
