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

    /**
     * Unknown numbers give NOT_SUPPORT_SUBSCRIPTION.
     */
    public static SubscripType getSubscripType(int num) {
        for (SubscripType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return NOT_SUPPORT_SUBSCRIPTION;
    }
}
