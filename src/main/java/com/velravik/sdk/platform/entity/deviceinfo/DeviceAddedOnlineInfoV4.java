/*
 * Mutable result of checking a device id. It records whether the id exists, whether and by whom it
 * is added, whether it is online, and the owner's name and like-name. Unlike Device, the enum
 * fields have no defaults and stay null until their setters run. Nothing checks that addedState
 * agrees with existedState.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;

/**
 * Whether a device id is known to the platform, added (and by whom) and online.
 */
public class DeviceAddedOnlineInfoV4 {

    private String deviceId;
    private ExistedState existedState;
    private AddedState addedState;
    private OnlineType onlineType;
    /**
     * Both owner fields are plain strings, stored as given and null when never set.
     */
    private String ownerName;
    private String ownerLikeName;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public ExistedState getExistedState() { return existedState; }
    public void setExistedState(ExistedState existedState) { this.existedState = existedState; }
    public AddedState getAddedState() { return addedState; }
    public void setAddedState(AddedState addedState) { this.addedState = addedState; }
    public OnlineType getOnlineType() { return onlineType; }
    public void setOnlineType(OnlineType onlineType) { this.onlineType = onlineType; }
    public String getOwnerName() { return ownerName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public String getOwnerLikeName() { return ownerLikeName; }
    public void setOwnerLikeName(String ownerLikeName) { this.ownerLikeName = ownerLikeName; }
}
