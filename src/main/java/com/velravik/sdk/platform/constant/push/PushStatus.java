package com.velravik.sdk.platform.constant.push;

/**
 * Whether the platform pushes messages to this phone.
 */
public enum PushStatus {
    CLOSE(0),
    OPEN(1);

    private final int num;

    PushStatus(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give CLOSE.
     */
    public static PushStatus getPushStatus(int num) {
        for (PushStatus item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return CLOSE;
    }
}
