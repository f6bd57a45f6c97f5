/*
 * Maps the numeric command codes of LAN frames to named constants. fromValue scans them in order
 * and returns UNKNOWN for any code not listed, for example 11.
 */
package com.tuya.smart.android.hardware.protocol;

/**
 * Commands of the device's LAN frames.
 */
public enum CommandType {
    UDP(0),
    AP_CONFIG(1),
    ACTIVE(2),
    BIND(3),
    RENAME_GW(4),
    RENAME_DEVICE(5),
    UNBIND(6),
    CONTROL(7),
    STATUS(8),
    HEART_BEAT(9),
    DP_QUERY(10),
    UNKNOWN(-1);

    private final int value;

    CommandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CommandType fromValue(int value) {
        for (CommandType type : values()) {
            if (type.value == value) return type;
        }
        return UNKNOWN;
    }
}
