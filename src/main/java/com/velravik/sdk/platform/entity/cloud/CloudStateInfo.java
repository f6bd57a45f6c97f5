/*
 * Cloud service state of one channel, addressed by deviceId and chanNo. The three fields are final
 * and set once in the constructor, without checks, so null values pass straight through to the
 * getters.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudState;

public class CloudStateInfo {

    private final String deviceId;
    private final int chanNo;
    private final CloudState cloudState;

    public CloudStateInfo(String deviceId, int chanNo, CloudState cloudState) {
        this.deviceId = deviceId;
        this.chanNo = chanNo;
        this.cloudState = cloudState;
    }

    public String getDeviceId() { return deviceId; }
    public int getChanNo() { return chanNo; }
    public CloudState getCloudState() { return cloudState; }
}
