/*
 * Client platform kinds with their numbers; there is no lookup from a number back to a type.
 */
package com.velravik.sdk.platform.constant.base;

public enum AppType {
    ANDROID(1),
    IOS(2);

    private final int num;

    AppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
