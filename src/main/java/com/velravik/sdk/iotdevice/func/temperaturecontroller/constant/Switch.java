/*
 * On and off states of a temperature controller with their device numbers; getByValue maps a
 * reported number back to a state.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum Switch {
    OFF(0),
    ON(1);

    private final int value;

    Switch(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the same number as getValue.
     */
    public int getState() {
        return value;
    }

    public static Switch getByValue(int value) {
        for (Switch item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any number other than 0 or 1 gives null.
        return null;
    }
}
