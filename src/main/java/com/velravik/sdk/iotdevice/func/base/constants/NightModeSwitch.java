/*
 * Night mode setting with the int code each choice is sent as; getByValue maps a code back and
 * returns null for any code it lacks, such as 3.
 */
package com.velravik.sdk.iotdevice.func.base.constants;

public enum NightModeSwitch {
    OFF(0),
    ON(1),
    AUTO(2);

    private final int value;

    NightModeSwitch(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NightModeSwitch getByValue(int value) {
        for (NightModeSwitch item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
