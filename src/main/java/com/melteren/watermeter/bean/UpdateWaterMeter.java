/*
 * Request bean that adds a device id, battery status, device name, address and device logo URL to
 * BaseRequestBean's fields.
 */
package com.melteren.watermeter.bean;

public class UpdateWaterMeter extends BaseRequestBean {
    private long deviceId;
    /**
     * An int with no range check; when unset it reads 0, as deviceId does, while the three strings
     * stay null.
     */
    private int batteryStatus;
    private String deviceName;
    private String address;
    private String deviceLogoURL;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }
}
