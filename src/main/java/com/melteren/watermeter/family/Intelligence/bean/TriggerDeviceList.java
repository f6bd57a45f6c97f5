/*
 * Result bean that adds a list of TriggerDevice entries to the base result fields; the list stays
 * null until it is set.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class TriggerDeviceList extends BaseResultBean {
    private List<TriggerDevice> triggerDeviceList;

    public List<TriggerDevice> getTriggerDeviceList() {
        return triggerDeviceList;
    }

    public void setTriggerDeviceList(List<TriggerDevice> triggerDeviceList) {
        this.triggerDeviceList = triggerDeviceList;
    }
}
