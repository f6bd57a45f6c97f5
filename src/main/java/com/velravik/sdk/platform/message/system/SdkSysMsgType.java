/*
 * Maps the platform's numeric message kinds one to one onto constants; getNum and getSysMsgType
 * convert each way.
 */
package com.velravik.sdk.platform.message.system;

/**
 * Kinds of system messages.
 */
public enum SdkSysMsgType {
    SHARE(1),
    SUBSCRIBE_PAY_SUCCESS(2),
    SUBSCRIBE_CHARGE_SUCCESS(3),
    SUBSCRIBE_ARREARS(4),
    SUBSCRIBE_CANCEL_SUCCESS(5);

    private final int num;

    SdkSysMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give SHARE.
     */
    public static SdkSysMsgType getSysMsgType(int num) {
        // The codes are distinct, so the first match is the only one: 4 gives SUBSCRIBE_ARREARS.
        for (SdkSysMsgType item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return SHARE;
    }
}
