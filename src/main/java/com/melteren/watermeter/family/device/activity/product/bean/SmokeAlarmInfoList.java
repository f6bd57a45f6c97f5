/*
 * Holds one page of smoke alarm entries for a load-more list, along with two int setting fields.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class SmokeAlarmInfoList extends LoadMoreBaseBean{

    private int linkAlarm;
    private int selfCheckRemind;
    private List<BaseAlarmBean> alarmList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

}
