package com.velravik.sdk.platform.constant.v3.message;

/**
 * Steps of a device share, as system messages tell them.
 */
public enum ShareActionType {
    OWN_SHARE_DEVICE(1),
    RECIEVER_ACCEPT(2),
    RECIEVER_REFUSE(3),
    OWNER_CANNEL_SHARE(4),
    SHARER_CANNEL_SHARE(5);

    private final int num;

    ShareActionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give OWN_SHARE_DEVICE.
     */
    public static ShareActionType getShareActionType(int num) {
        for (ShareActionType item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return OWN_SHARE_DEVICE;
    }
}
