/*
 * Pairs image orientation settings with their device numbers. getFlipType(2) gives VERTICAL, and
 * an unknown number such as 7 gives UPRIGHT.
 */
package com.velravik.sdk.device.constant;

public enum FlipType {
    UPRIGHT(0),
    HORIZONTAL(1),
    VERTICAL(2),
    TURN180(3);

    private final int num;

    FlipType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static FlipType getFlipType(int num) {
        for (FlipType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return UPRIGHT;
    }
}
