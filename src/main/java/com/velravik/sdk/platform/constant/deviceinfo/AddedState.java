/*
 * Who has added a device, each constant paired with a number; getAddedState maps a number back by
 * scanning values() in declaration order.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum AddedState {
    NOT_ADDED(0),
    SELF_ADDED(1),
    OTHER_ADDED(2);

    private final int num;

    AddedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give NOT_ADDED.
     */
    public static AddedState getAddedState(int num) {
        for (AddedState type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        // Reached for 0 and for any number without a match, such as 7, so the two cases look the
        // same to the caller.
        return NOT_ADDED;
    }
}
