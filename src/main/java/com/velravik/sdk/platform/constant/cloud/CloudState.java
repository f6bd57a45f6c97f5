package com.velravik.sdk.platform.constant.cloud;

/**
 * Cloud storage state of a device channel.
 */
public enum CloudState {
    NOT_SUPPERT(-1),
    NOT_OPEN(0),
    OPENED(1),
    EXPIRED(2);

    private final int num;

    CloudState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give NOT_OPEN.
     */
    public static CloudState getCloudState(int num) {
        for (CloudState item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return NOT_OPEN;
    }
}
