/*
 * Share state of a device, each constant paired with a fixed number; getShareType maps a number
 * back by scanning values() in declaration order.
 */
package com.velravik.sdk.platform.constant.device;

public enum ShareType {
    NOT_SHARE(0),
    SHARE_TO_OTHER(1),
    SHARED_FROM_OTHER(2);

    private final int num;

    ShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give NOT_SHARE.
     */
    public static ShareType getShareType(int num) {
        for (ShareType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        // Reached for 0 and for any number without a match, such as 9, so the two cases look the
        // same to the caller.
        return NOT_SHARE;
    }
}
