/*
 * Contract for a hardware access service: set it up and tear it down with a Context, send typed
 * byte data to a device by id with the outcome reported through a SendCallback, look devices up,
 * and register device listeners.
 */
package com.tuya.smart.android.hardware.impl;

import android.content.Context;

import com.tuya.smart.android.hardware.api.DeviceListener;
import com.tuya.smart.android.hardware.api.SendCallback;
import com.tuya.smart.android.hardware.bean.HgwBean;

import java.util.List;

public interface HardwareService {

    void init(Context context);

    void sendData(String deviceId, int type, byte[] bytes, SendCallback callback);

    void removeDevice(String deviceId);

    HgwBean getDevice(String deviceId);

    List<HgwBean> getDevices();

    void addListener(DeviceListener listener);

    void removeListener(DeviceListener listener);

    void release(Context context);
}
