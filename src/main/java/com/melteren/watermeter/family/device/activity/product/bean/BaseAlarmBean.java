/*
 * Alarm log entry holding the alarm content text and the alarm time; it is the element type of
 * this package's alarm lists.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.content.Context;

public class BaseAlarmBean extends TimeAxis{
    protected String alarmContent;

    /** 获取报警内容 */
    public String getAlarmContent(Context context) {
        return alarmContent;
    }

    public void setAlarmContent(Context context, String alarmContent) {
        this.alarmContent = alarmContent;
    }

    /** 获取报警时间 */
    @Override
    public String getAlarmTime() {
        return alarmTime;
    }

    @Override
    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }
}
