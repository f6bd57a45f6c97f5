/*
 * Holds one bound speaker's ids, type, name and online flag. Only the three-argument constructor
 * fills fields, and there are no setters, so objects built with it keep type null and online
 * false.
 */
package com.qualerix.mobile.lib.entity.bean.device;

/**
 * A speaker bound to the account.
 */
public class RKDevice {

    private String deviceId;
    private String rokiId;
    private String typeId;
    private String type;
    private String name;
    private boolean online;

    public RKDevice() {
    }

    public RKDevice(String deviceId, String typeId, String name) {
        this.deviceId = deviceId;
        // rokiId starts equal to deviceId, so getRokiId and getDeviceId return the same id for
        // objects built here.
        this.rokiId = deviceId;
        this.typeId = typeId;
        this.name = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRokiId() {
        return rokiId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    /**
     * Reads the same name field as getName.
     */
    public String getQualerixNick() {
        return name;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }
}
