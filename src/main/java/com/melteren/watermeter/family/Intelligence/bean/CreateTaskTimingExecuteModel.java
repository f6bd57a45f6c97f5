/*
 * Holds the time text of a timed execute row as a plain String, with no parsing or checks.
 */
package com.melteren.watermeter.family.Intelligence.bean;

/**
 * 新增任务定时执行实体
 */
public class CreateTaskTimingExecuteModel {

    private String timeString;

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
