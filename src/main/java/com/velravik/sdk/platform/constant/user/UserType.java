/*
 * Account kind, PHONE 1 or EMAIL 2; getUserType scans values() for a matching number.
 */
package com.velravik.sdk.platform.constant.user;

/**
 * Kind of account name.
 */
public enum UserType {
    PHONE(1),
    EMAIL(2);

    private final int num;

    UserType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give PHONE.
     */
    public static UserType getUserType(int num) {
        for (UserType item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        // No constant holds 0, so getUserType(0) also ends here and gives PHONE.
        return PHONE;
    }
}
