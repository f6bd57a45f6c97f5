/*
 * Result bean that adds a list of ExecuteDevice entries to the base result fields; the list stays
 * null until it is set.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class ExecuteDeviceList extends BaseResultBean {
    private List<ExecuteDevice> executeDeviceList;

    public List<ExecuteDevice> getExecuteDeviceList() {
        return executeDeviceList;
    }

    public void setExecuteDeviceList(List<ExecuteDevice> executeDeviceList) {
        this.executeDeviceList = executeDeviceList;
    }
}
