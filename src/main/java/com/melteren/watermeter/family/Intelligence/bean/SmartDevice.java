/*
 * Serializable holder of a device's id, room, name, type and two logo URLs, with no logic in its
 * accessors.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import java.io.Serializable;

/**
 * 智能设备 (a device offered as trigger or execute of a task).
 */
public class SmartDevice implements Serializable {

    /**
     * deviceId and roomId are long primitives, so an unset id reads 0 rather than null.
     */
    private long deviceId;
    private long roomId;
    private String deviceName;
    private int deviceType;
    private String roomName;
    /**
     * Named deviceLogoURL here while Condition uses deviceLogoUrl, so code that copies one into
     * the other must map the two by hand.
     */
    private String deviceLogoURL;
    /**
     * The logo of the device's type, kept apart from the device's own logo.
     */
    private String deviceTypeLogoURL;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public String getDeviceTypeLogoURL() {
        return deviceTypeLogoURL;
    }

    public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
        this.deviceTypeLogoURL = deviceTypeLogoURL;
    }
}
