/*
 * Temperature units a controller can show, with their device numbers; getByValue maps a reported
 * number back to its unit.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum TemperatureUnit {
    CELSIUS(0),
    FAHRENHEIT(1);

    private final int value;

    TemperatureUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the same number as getValue.
     */
    public int getType() {
        return value;
    }

    public static TemperatureUnit getByValue(int value) {
        for (TemperatureUnit item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any number other than 0 or 1 gives null.
        return null;
    }
}
