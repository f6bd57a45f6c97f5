/*
 * Maps plan days to their numbers. getNum and getDayValue return the same value.
 */
package com.velravik.sdk.device.constant;

/**
 * Days of a device plan, Monday = 1.
 */
public enum Weekday {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7);

    private final int num;

    Weekday(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public int getDayValue() {
        return num;
    }

    /**
     * Unknown numbers give null.
     */
    public static Weekday getWeekday(int num) {
        // getWeekday(7) gives SUNDAY, but getWeekday(0) gives null, so callers must check the
        // result before using it.
        for (Weekday item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        return null;
    }
}
