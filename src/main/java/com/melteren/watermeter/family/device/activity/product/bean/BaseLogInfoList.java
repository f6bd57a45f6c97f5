/*
 * Paged alarm log response: a list of BaseAlarmBean entries on top of the fields of
 * LoadMoreBaseBean.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class BaseLogInfoList extends LoadMoreBaseBean{
    private List<BaseAlarmBean> alarmInfoList;

    /**
     * The accessors are named for alarmList, but they read and write the field alarmInfoList.
     */
    public List<BaseAlarmBean> getAlarmList() {
        return alarmInfoList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }
}
