/*
 * Two subscription states, numbered 0 and 1 through getNum; no number-to-constant lookup exists
 * here.
 */
package com.velravik.sdk.platform.constant.device;

public enum SubscripType {
    NOT_SUPPORT_SUBSCRIPTION(0),
    SUPPORT_SUBSCRIPTION(1);

    private final int num;

    SubscripType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
