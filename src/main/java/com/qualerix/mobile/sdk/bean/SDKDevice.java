/*
 * Holds a device's id, type id, name and online flag. The empty constructor leaves null strings
 * and false, the other sets all four once, and only getters follow.
 */
package com.qualerix.mobile.sdk.bean;

/**
 * A device of the account as the SDK reports it.
 */
public class SDKDevice {

    private String deviceId;
    private String deviceTypeId;
    private String name;
    private boolean online;

    public SDKDevice() {
    }

    public SDKDevice(String deviceId, String deviceTypeId, String name, boolean online) {
        this.deviceId = deviceId;
        this.deviceTypeId = deviceTypeId;
        this.name = name;
        this.online = online;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }
}
