package com.velravik.sdk.platform.entity.cloud;

/**
 * One channel of one device, as cloud calls address it.
 */
public class DeviceChannel {

    private final String deviceId;
    private final int chanNo;

    public DeviceChannel(String deviceId, int chanNo) {
        this.deviceId = deviceId;
        this.chanNo = chanNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChanNo() {
        return chanNo;
    }
}
