package com.velravik.sdk.device.constant;

/**
 * The kind of client opening a device.
 */
public enum ClientType {
    PHONE(1),
    PC(2);

    private final int num;

    ClientType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
