/*
 * Paged smart lock alarm response: a list of BaseAlarmBean entries on top of the paging fields of
 * LoadMoreBaseBean.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

/**
 * 智能门锁锁电报警查询
 *
 */
public class SmartLockAlarmList extends LoadMoreBaseBean{


    private List<BaseAlarmBean> alarmList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }
}
