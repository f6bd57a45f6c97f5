/*
 * Contract for local device access: devices are added as HgwBean and looked up or removed by id
 * string. sendData reports through a SendCallback, and connection and discovery events reach the
 * listeners registered here.
 */
package com.tuya.smart.android.hardware.api;

import android.content.Context;

import com.tuya.smart.android.hardware.bean.HgwBean;

import java.util.List;

/**
 * Local-network access to Tuya devices: discovery, the device list, sending and listeners.
 */
public interface HardwareApi {
    void init(Context context);

    void sendData(String deviceId, int type, byte[] bytes, SendCallback callback);

    void removeDevice(String deviceId);

    HgwBean getDevice(String deviceId);

    List<HgwBean> getDevices();

    void addDevice(HgwBean bean);

    void addConnectionListener(ConnectionListener listener);

    void removeConnectionListener(ConnectionListener listener);

    void addDeviceListener(DeviceListener listener);

    void removeDeviceListener(DeviceListener listener);

    void release(Context context);
}
