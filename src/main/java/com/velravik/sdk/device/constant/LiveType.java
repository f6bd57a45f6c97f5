package com.velravik.sdk.device.constant;

/**
 * How a video stream is opened.
 */
public enum LiveType {
    NORMAL(0),
    PLAYBACK(1);

    private final int num;

    LiveType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
