/*
 * What happened to a doorbell call, numbered 0 to 2; getDoorbellAction maps a number back by
 * scanning values().
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * What was done with a doorbell call.
 */
public enum DoorbellAction {
    MISSED(0),
    UNLOCK(1),
    ANSWERED(2);

    private final int num;

    DoorbellAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static DoorbellAction getDoorbellAction(int num) {
        for (DoorbellAction item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        // Any number other than 1 or 2, such as 5, gives MISSED, the same result as 0.
        return MISSED;
    }
}
