package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DeviceType;

/**
 * What a command to a device needs: the device and the user's access to it.
 */
public class CmdDeviceInfo {

    private final String deviceId;
    private final DeviceType deviceType;
    private final String accessToken;
    private final String accessPassword;

    public CmdDeviceInfo(String deviceId, DeviceType deviceType, String accessToken, String accessPassword) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.accessToken = accessToken;
        this.accessPassword = accessPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessPassword() {
        return accessPassword;
    }

    @Override
    public String toString() {
        return "CmdDeviceInfo{deviceId=" + deviceId + ", deviceType=" + deviceType + "}";
    }
}
