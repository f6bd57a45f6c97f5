/*
 * Water alarm request that adds an int link-alarm setting, which reads 0 unless set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class RequestWaterAlarmInfo extends BaseRequestAlarmBean {

    private int linkAlarm;

    public int getLinkAlarm() {
        return linkAlarm;
    }

    public void setLinkAlarm(int linkAlarm) {
        this.linkAlarm = linkAlarm;
    }
}
