/*
 * One page of water alarms, with its paging fields from LoadMoreBaseBean and its entries in
 * alarmList as BaseAlarmBeans.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class WaterAlarmInfoList extends LoadMoreBaseBean {

    private List<BaseAlarmBean> alarmList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }
}
