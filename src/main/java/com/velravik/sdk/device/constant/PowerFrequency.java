/*
 * Mains frequency setting. getPowerFrequency maps 60 to _60HZ and any other number, such as 0 or
 * 55, to _50HZ.
 */
package com.velravik.sdk.device.constant;

public enum PowerFrequency {
    _50HZ(50),
    _60HZ(60);

    private final int num;

    PowerFrequency(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static PowerFrequency getPowerFrequency(int num) {
        return num == 60 ? _60HZ : _50HZ;
    }
}
