/*
 * Maps alarm sensitivity to the number the device uses. getNum and getIntVal return the same
 * number.
 */
package com.velravik.sdk.device.constant;

/**
 * Motion alarm sensitivity of a camera.
 */
public enum AlarmLevel {
    Close(0),
    Low(1),
    Medium(2),
    High(3);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public int getIntVal() {
        return num;
    }

    /**
     * Unknown numbers give Close.
     */
    public static AlarmLevel getAlarmLevel(int num) {
        // Scans the constants in order: getAlarmLevel(2) gives Medium, and getAlarmLevel(9) gives
        // Close.
        for (AlarmLevel item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return Close;
    }
}
