/*
 * Paged result whose entries are MotionAlarmBean, a subclass of the base alarm entry, so the list
 * is typed to carry the extra reading.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

/**
 * 人体局部移动报警信息
 *
 */
public class MotionAlarmInfoList extends LoadMoreBaseBean{

    private List<MotionAlarmBean> alarmList;

    public List<MotionAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<MotionAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

    /**
     * Alarm entry that also carries a lux reading, stored as text rather than a number.
     */
    public static class MotionAlarmBean extends BaseAlarmBean {
        private String lux;

        public String getLux() {
            return lux;
        }

        public void setLux(String lux) {
            this.lux = lux;
        }
    }
}
