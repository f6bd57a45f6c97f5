package com.tuya.smart.android.hardware.api;

import com.tuya.smart.android.hardware.bean.HgwBean;

/**
 * Devices seen on the local network (UDP broadcasts), and their removal.
 */
public interface DeviceListener {
    void onDeviceFound(HgwBean device);

    void onDeviceRemoved(String deviceId);
}
