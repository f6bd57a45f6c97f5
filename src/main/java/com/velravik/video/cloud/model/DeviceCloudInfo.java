/*
 * Holds one device's cloud-storage row: its detail state, the user's cloud subscription info, the
 * device, its id, and a used flag. CloudStateAdapter reads the state, cloud info, device and id
 * when it draws the row.
 */
package com.velravik.video.cloud.model;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceCloudInfo{
    private CloudDetailState cloudState;
    private boolean isUsed;
    private UserCloudInfo cloudInfo;
    private Device device;
    /**
     * The id is stored apart from device. The adapter uses it for the cache lookup and as the
     * fallback label.
     */
    private String deviceId;

    public void update(DeviceCloudInfo info){
    }

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    public void setCloudState(CloudDetailState cloudState) {
        this.cloudState = cloudState;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public UserCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(UserCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
