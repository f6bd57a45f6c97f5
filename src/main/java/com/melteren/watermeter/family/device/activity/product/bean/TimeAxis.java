/*
 * Holds a type code and a time for one point on a timeline.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class TimeAxis {
    public Integer type;
    public String alarmTime;

    /**
     * type is a boxed Integer, so a missing value stays null. The getter reports that case as -1
     * instead of throwing on unboxing.
     */
    public int getType() {
        return type == null ? -1 : type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }
}
