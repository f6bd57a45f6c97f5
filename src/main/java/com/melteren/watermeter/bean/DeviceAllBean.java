/*
 * Reply with a flat list of DeviceType entries, unlike DeviceBean, which groups the same type
 * under category names.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class DeviceAllBean extends BaseResultBean {

    private List<DeviceType> deviceTypeList;

    public List<DeviceType> getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(List<DeviceType> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }
}
