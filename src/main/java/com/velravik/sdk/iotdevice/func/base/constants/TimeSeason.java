/*
 * Winter or summer time as codes 0 and 1; getByValue returns null for any other code, so callers
 * must check.
 */
package com.velravik.sdk.iotdevice.func.base.constants;

public enum TimeSeason {
    WINTER(0),
    SUMMER(1);

    private final int value;

    TimeSeason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TimeSeason getByValue(int value) {
        for (TimeSeason item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
