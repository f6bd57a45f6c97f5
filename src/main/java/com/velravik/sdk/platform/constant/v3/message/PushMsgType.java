/*
 * Message kinds keyed by number. getNum gives a constant's number, and getMsgType turns a number
 * back into a constant by a linear scan of values() in declaration order.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Kinds of device (alarm) messages, by the platform's type number.
 */
public enum PushMsgType {
    MOTION(1),
    SOUND(2),
    GARAGE_DOOR_OPEN(3),
    GARAGE_DOOR_CLOSE(4),
    DOOR_BELL_PUSH(5),
    INFRARED(6),
    HUMAM_INDUCTION(7),
    SMOKE_DETECTOR(8),
    DOOR_MAGNETIC_OPEN(9),
    DOOR_MAGNETIC_CLOSE(10),
    GLASS_BROKEN(11),
    VISITOR(12),
    LOW_BATTERY(13),
    VLOST(14),
    VMASK(15),
    DISKFULL(16),
    DISKERR(17),
    DISK_NO_FORMAT(18),
    SENSOR_BELL_PUSH(19),
    WATERLOGGING(20),
    SOS(21),
    SYSTEM(22),
    GARAGE_DOOR_TOGGLE(23),
    SENSOR_DETECT(24),
    BATTERY_POWERED(25),
    DEV_ONLINE(26),
    DEV_OFFLINE(27),
    PASSWD_INCORRECT(28),
    /**
     * OTHER holds 0 and is declared last, so getMsgType(0) reaches it only after the 28 numbered
     * constants. Numbers 1 to 28 each match exactly one constant. Both 0 and any other unmatched
     * number end at OTHER.
     */
    OTHER(0);

    private final int num;

    PushMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give OTHER.
     */
    public static PushMsgType getMsgType(int num) {
        for (PushMsgType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return OTHER;
    }
}
