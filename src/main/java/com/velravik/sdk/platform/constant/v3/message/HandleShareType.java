/*
 * A reply to a share, AGREE 1 or REFUSE 2; getNum is the only conversion.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Answer to a device share.
 */
public enum HandleShareType {
    AGREE(1),
    REFUSE(2);

    private final int num;

    HandleShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
