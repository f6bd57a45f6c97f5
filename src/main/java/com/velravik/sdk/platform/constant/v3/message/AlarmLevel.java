/*
 * Alarm severity from NORMAL 0 to HIGH 3; getNum and getAlarmLevel convert between constant and
 * number.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Level of an alarm message.
 */
public enum AlarmLevel {
    NORMAL(0),
    LOW(1),
    MIDDLE(2),
    HIGH(3);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static AlarmLevel getAlarmLevel(int num) {
        for (AlarmLevel item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        // A number outside 0 to 3, such as 7, falls through the loop and gives NORMAL, the same as
        // 0.
        return NORMAL;
    }
}
