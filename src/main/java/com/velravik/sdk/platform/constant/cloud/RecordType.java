/*
 * Record causes with the platform's numbers; getRecordType maps a number back to a cause.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * Why a record was made.
 */
public enum RecordType {
    PLAN_RECORD(1),
    ALERT_RECORD(2);

    private final int num;

    RecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns the same number as getNum.
     */
    public int getValue() {
        return num;
    }

    /**
     * Unknown numbers give PLAN_RECORD.
     */
    public static RecordType getRecordType(int num) {
        for (RecordType item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        // Any number other than 1 or 2 falls back to a plan record.
        return PLAN_RECORD;
    }
}
