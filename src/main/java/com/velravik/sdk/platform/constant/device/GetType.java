/*
 * How a device came to the user, added or shared, with the platform's numbers and a reverse
 * lookup.
 */
package com.velravik.sdk.platform.constant.device;

public enum GetType {
    ADD(1),
    SHARE(2);

    private final int num;

    GetType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give ADD.
     */
    public static GetType getGetType(int num) {
        for (GetType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        // Any number other than 1 or 2 counts as added.
        return ADD;
    }
}
