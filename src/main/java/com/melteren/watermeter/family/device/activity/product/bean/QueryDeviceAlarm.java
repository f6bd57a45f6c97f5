/*
 * Paged alarm query for one device that adds timeFlag and refreshTime to the device id and page
 * fields of BaseRequestAlarmBean.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class QueryDeviceAlarm extends BaseRequestAlarmBean {

    private int timeFlag;
    private String refreshTime;

    public int getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
