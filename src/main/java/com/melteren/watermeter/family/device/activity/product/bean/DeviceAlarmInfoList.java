/*
 * One page of device alarms: the paging fields come from LoadMoreBaseBean and the entries sit in
 * alarmInfoList as BaseAlarmBeans.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class DeviceAlarmInfoList extends LoadMoreBaseBean {

    private List<BaseAlarmBean> alarmInfoList;

    public List<BaseAlarmBean> getAlarmInfoList() {
        return alarmInfoList;
    }

    public void setAlarmInfoList(List<BaseAlarmBean> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }
}
