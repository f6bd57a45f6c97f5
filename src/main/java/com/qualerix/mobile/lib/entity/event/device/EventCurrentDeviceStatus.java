package com.qualerix.mobile.lib.entity.event.device;

/**
 * Posted when the current speaker goes on- or offline.
 */
public class EventCurrentDeviceStatus {

    private final String deviceId;
    private final boolean online;

    public EventCurrentDeviceStatus(String deviceId, boolean online) {
        this.deviceId = deviceId;
        this.online = online;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isOnline() {
        return online;
    }
}
