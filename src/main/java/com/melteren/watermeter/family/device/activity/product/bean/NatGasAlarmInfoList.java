/*
 * Paged gas alarm response that carries three int settings (link alarm, alarm condition and
 * self-check reminder) beside the list of BaseAlarmBean entries. Because these are primitives,
 * each setting reads 0 until it is set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

/**
 * 天然气报警信息查询
 *
 */
public class NatGasAlarmInfoList extends LoadMoreBaseBean{

    private int linkAlarm;
    private int alarmCondition;
    private int selfCheckRemind;

    public int getLinkAlarm() {
        return linkAlarm;
    }

    public void setLinkAlarm(int linkAlarm) {
        this.linkAlarm = linkAlarm;
    }

    public int getAlarmCondition() {
        return alarmCondition;
    }

    public void setAlarmCondition(int alarmCondition) {
        this.alarmCondition = alarmCondition;
    }

    public int getSelfCheckRemind() {
        return selfCheckRemind;
    }

    public void setSelfCheckRemind(int selfCheckRemind) {
        this.selfCheckRemind = selfCheckRemind;
    }

    /**
     * Declared after the setting accessors, but part of the same response.
     */
    private List<BaseAlarmBean> alarmList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }
}
