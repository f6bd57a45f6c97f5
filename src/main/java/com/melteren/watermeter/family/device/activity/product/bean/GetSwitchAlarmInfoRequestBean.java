/*
 * Adds a nullable time flag to the fields of BaseRequestAlarmBean; the flag stays null until it is
 * set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

/**
 * 获取开关报警信息请求Bean
 *
 */
public class GetSwitchAlarmInfoRequestBean extends BaseRequestAlarmBean {
    /**
     * 时间标识
     */
    private Integer timeFlag;

    public Integer getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(Integer timeFlag) {
        this.timeFlag = timeFlag;
    }
}
