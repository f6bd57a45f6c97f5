/*
 * Fan speeds of a temperature controller with their device numbers; getByValue maps a reported
 * number back to a speed.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum WindSpeed {
    AUTO(0),
    LOW(1),
    MIDDLE(2),
    HIGH(3);

    private final int value;

    WindSpeed(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static WindSpeed getByValue(int value) {
        for (WindSpeed item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any number outside 0 to 3 gives null.
        return null;
    }
}
