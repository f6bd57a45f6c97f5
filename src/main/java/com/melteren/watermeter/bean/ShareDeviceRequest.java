/*
 * Request bean that adds one homeId and a list of device ids to BaseRequestBean's fields; neither
 * is checked, so deviceList may be null or empty.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class ShareDeviceRequest extends BaseRequestBean {

    private long homeId;
    private List<Long> deviceList;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public List<Long> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Long> deviceList) {
        this.deviceList = deviceList;
    }
}
