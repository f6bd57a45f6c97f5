/*
 * Each move keeps the number listed beside it, read back by getNum; STOP is 0.
 */
package com.velravik.sdk.device.constant;

/**
 * Pan, tilt and zoom moves.
 */
public enum PTZ {
    STOP(0),
    UP(1),
    DOWN(2),
    LEFT(3),
    RIGHT(4),
    ZOOM_IN(5),
    ZOOM_OUT(6),
    FOCUS_ON(7),
    FOCUS_OUT(8);

    private final int num;

    PTZ(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
