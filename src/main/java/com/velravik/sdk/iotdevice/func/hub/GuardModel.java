/*
 * Hub guard state as an int code, 0 for OUT_GUARD and 1 for IN_GUARD; getGuardModel returns null
 * for any other code, such as 2.
 */
package com.velravik.sdk.iotdevice.func.hub;

/**
 * Whether a hub guards (arms) its sensors.
 */
public enum GuardModel {
    OUT_GUARD(0),
    IN_GUARD(1);

    private final int value;

    GuardModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GuardModel getGuardModel(int value) {
        for (GuardModel model : values()) {
            if (model.value == value) {
                return model;
            }
        }
        return null;
    }
}
