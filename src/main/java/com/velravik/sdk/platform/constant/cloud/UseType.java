package com.velravik.sdk.platform.constant.cloud;

/**
 * Whether a free service was used.
 */
public enum UseType {
    NOT_USED(0),
    USED(1);

    private final int num;

    UseType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give NOT_USED.
     */
    public static UseType getUseType(int num) {
        for (UseType item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return NOT_USED;
    }
}
