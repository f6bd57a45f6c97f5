package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/**
 * What a command to a device needs: the device, how to log in to it and how to open its stream.
 */
public class CmdDeviceInfo {

    private String device_id;
    private DeviceType device_type;
    private String device_name;
    private String device_pass;
    private LiveType live_type = LiveType.NORMAL;

    public CmdDeviceInfo() {
    }

    /**
     * A device opened with the user's access token (as login name) and password.
     */
    public CmdDeviceInfo(String deviceId, DeviceType deviceType, String accessToken, String accessPassword) {
        this.device_id = deviceId;
        this.device_type = deviceType;
        this.device_name = accessToken;
        this.device_pass = accessPassword;
    }

    public String getDevice_id() { return device_id; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }
    public DeviceType getDevice_type() { return device_type; }
    public void setDevice_type(DeviceType device_type) { this.device_type = device_type; }
    public String getDevice_name() { return device_name; }
    public void setDevice_name(String device_name) { this.device_name = device_name; }
    public String getDevice_pass() { return device_pass; }
    public void setDevice_pass(String device_pass) { this.device_pass = device_pass; }
    public LiveType getLive_type() { return live_type; }
    public void setLive_type(LiveType live_type) { this.live_type = live_type; }

    public String getDeviceId() {
        return device_id;
    }

    @Override
    public String toString() {
        return "CmdDeviceInfo{device_id=" + device_id + ", device_type=" + device_type + "}";
    }
}
