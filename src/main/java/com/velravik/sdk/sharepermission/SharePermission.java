package com.velravik.sdk.sharepermission;

/**
 * Rights a device owner gives with a share (bit values).
 */
public enum SharePermission {
    LIVE_CONTROL(1),
    LIVE_TALK(2),
    SD_CARD_RECORD(4),
    CLOUD_RECORD(8),
    ALARM_PUSH(16),
    DEV_SETTINGS(32),
    GARAGE_CONTROL(64);

    private final int num;

    SharePermission(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
