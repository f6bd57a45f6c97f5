/*
 * Pairs each message kind with its device number.
 */
package com.velravik.sdk.device.constant;

/**
 * Kinds of device messages.
 */
public enum MsgType {
    ALARM(1),
    SYSTEM(2);

    private final int num;

    MsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give ALARM.
     */
    public static MsgType getMsgType(int num) {
        // getMsgType(2) gives SYSTEM, and any other value, such as 0, reads as ALARM.
        for (MsgType item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return ALARM;
    }
}
