/*
 * Pairs NORMAL with 0 and SUSPEND with 1; getNum is the only conversion, constant to number.
 */
package com.velravik.sdk.platform.constant.device;

public enum SuspendLevel {
    NORMAL(0),
    SUSPEND(1);

    private final int num;

    SuspendLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
