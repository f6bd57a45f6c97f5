/*
 * Operating modes of a temperature controller, each with the number the device uses; getByValue
 * maps a reported number back to its mode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum Mode {
    AUTO(0),
    COOL(1),
    HEAT(2),
    FAN(3),
    DRY(4);

    private final int value;

    Mode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Mode getByValue(int value) {
        for (Mode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any number outside 0 to 4 gives null, so callers must check the result.
        return null;
    }
}
