/*
 * Paged query for one device that adds a start time and an end time, both strings with no check of
 * format or order.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class RequestSmartLockInfo extends BaseRequestAlarmBean {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
