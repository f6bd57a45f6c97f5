package com.velravik.sdk.platform.constant.deviceinfo;

/**
 * Whether the platform knows a device id.
 */
public enum ExistedState {
    ID_NOT_EXISTED(0),
    ID_EXISTED(1);

    private final int num;

    ExistedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give ID_NOT_EXISTED.
     */
    public static ExistedState getExistedState(int num) {
        for (ExistedState item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return ID_NOT_EXISTED;
    }
}
