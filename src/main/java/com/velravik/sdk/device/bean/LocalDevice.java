package com.velravik.sdk.device.bean;

/**
 * A device found on the local network.
 */
public class LocalDevice {

    private String device_id;
    private String ip;

    public LocalDevice(String device_id, String ip) {
        this.device_id = device_id;
        this.ip = ip;
    }

    public String getDevice_id() { return device_id; }
    public String getIp() { return ip; }
}
