/*
 * Whether a device is collected, with the platform's numbers; getCollectionType maps a number back
 * to a state.
 */
package com.velravik.sdk.platform.constant.device;

public enum CollectionType {
    NOT_COLLECTED(0),
    COLLECTED(1);

    private final int num;

    CollectionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give NOT_COLLECTED.
     */
    public static CollectionType getCollectionType(int num) {
        for (CollectionType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        // Any number other than 0 or 1 counts as not collected.
        return NOT_COLLECTED;
    }
}
