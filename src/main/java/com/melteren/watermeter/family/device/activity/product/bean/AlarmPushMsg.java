/*
 * Holds the device id and device type of an alarm push message; both are primitives and read 0
 * until set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class AlarmPushMsg {

    private long deviceId;
    private int deviceType;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
