/*
 * Paged result that holds BaseAlarmBean entries, with its paging fields coming from
 * LoadMoreBaseBean.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

/**
 * 获取开关报警信息返回Bean
 *
 */
public class GetSwitchAlarmInfoResultBean extends LoadMoreBaseBean{
    private List<BaseAlarmBean> alarmList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

}
