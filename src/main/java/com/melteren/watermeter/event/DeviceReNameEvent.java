/*
 * Event object carrying a device's id and its new name after a rename, with a getter and setter
 * for each field.
 */
package com.melteren.watermeter.event;

/**
 * 设备重命名
 */
public class DeviceReNameEvent {
    /**
     * A primitive long, so the id can never be null.
     */
    private long deviceId;
    private String newName;

    public DeviceReNameEvent(long deviceId, String newName) {
        this.deviceId = deviceId;
        this.newName = newName;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
