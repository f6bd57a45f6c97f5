package com.velravik.sdk.iotdevice.func.hub;

/**
 * Where pairing a new sub-device with a hub stands.
 */
public enum MakePairState {
    PAIRING(0),
    PAIRED(1),
    FAILED(2),
    STOPPED(3);

    private final int value;

    MakePairState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
