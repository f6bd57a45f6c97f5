/*
 * Holds one page of alarm entries for a load-more list. They are stored in the field
 * alarmInfoList, although the accessors are named for alarmList.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class SmartSocketLogInfoList extends LoadMoreBaseBean {
    private List<BaseAlarmBean> alarmInfoList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmInfoList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmInfoList = alarmList;
    }
}
