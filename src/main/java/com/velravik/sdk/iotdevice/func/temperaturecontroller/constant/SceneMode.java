/*
 * Scene modes of a temperature controller with their device numbers; getByValue maps a reported
 * number back to its scene mode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum SceneMode {
    NORMAL(0),
    SLEEP(1),
    AWAY(2),
    ENERGY_SAVING(3);

    private final int value;

    SceneMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the same number as getValue.
     */
    public int getMode() {
        return value;
    }

    public static SceneMode getByValue(int value) {
        for (SceneMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any number outside 0 to 3 gives null.
        return null;
    }
}
