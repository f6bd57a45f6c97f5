package com.velravik.sdk.device.constant;

/**
 * Motion alarm sensitivity of a camera.
 */
public enum AlarmLevel {
    CLOSE(0),
    LOW(1),
    MIDDLE(2),
    HIGH(3),
    NORMAL(4);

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
     * Unknown numbers give NORMAL.
     */
    public static AlarmLevel getAlarmLevel(int num) {
        for (AlarmLevel item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return NORMAL;
    }
}
