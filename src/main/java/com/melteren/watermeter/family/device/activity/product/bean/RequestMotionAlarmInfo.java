/*
 * Motion alarm request with a primitive time flag, which reads 0 unless set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class RequestMotionAlarmInfo extends BaseRequestAlarmBean {

    private int timeFlag;

    public int getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }
}
