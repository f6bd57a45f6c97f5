package com.velravik.sdk.platform.constant.user;

/**
 * What a verification code is sent for.
 */
public enum VerifyType {
    USER_REGIST_VERIFY(1),
    USER_FIND_PWD_VERIFY(2);

    private final int num;

    VerifyType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give USER_REGIST_VERIFY.
     */
    public static VerifyType getVerifyType(int num) {
        for (VerifyType item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return USER_REGIST_VERIFY;
    }
}
