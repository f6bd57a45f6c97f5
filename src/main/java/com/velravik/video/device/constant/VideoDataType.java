package com.velravik.video.device.constant;

/**
 * What a video screen plays: live video of a device kind, an SD-card (disk) or cloud record, or a
 * local recording.
 */
public enum VideoDataType {
    ONLINE_IPC,
    ONLINE_NVR,
    IPC_HUB,
    DOORBELL,
    GARAGE,
    DISK,
    CLOUD,
    CLOUD_SINGLE,
    RECORD
}
