package com.velravik.video.device.lowpower.bean;

/**
 * Battery of a low-power device: charge in percent and whether it is charging.
 */
public class BatteryStatus {
    private String deviceId;
    private int quality;
    private boolean charging;

    public BatteryStatus(String deviceId, int quality, boolean charging) {
        this.deviceId = deviceId;
        this.quality = quality;
        this.charging = charging;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getQuality() {
        return quality;
    }

    public boolean isCharging() {
        return charging;
    }
}
