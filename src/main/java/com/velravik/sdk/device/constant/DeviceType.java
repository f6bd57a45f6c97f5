package com.velravik.sdk.device.constant;

/**
 * How the app shows and opens a device, worked out from its product types and features.
 */
public enum DeviceType {
    IPC,
    RING,
    NVR_NO_MIX_MULTI_CHANNEL,
    DVR_NO_MIX_MULTI_CHANNEL,
    IPC_HUB,
    GARAGE_DOOR_OPENER_WITH_CAMERA,
    FISH_EYE_IPC,
    NVR_SPLIT,
    DVR_SPLIT,
    NVR_NO_MIX_NO_MULTI_CHANNEL,
    NVR,
    DVR_NO_MIX_NO_MULTI_CHANNEL,
    DVR,
    DV;
}
