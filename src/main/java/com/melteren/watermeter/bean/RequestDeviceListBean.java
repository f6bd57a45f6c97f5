/*
 * Request bean with two int fields, homeId and deviceType, beside BaseRequestBean's data; both
 * read 0 when unset.
 */
package com.melteren.watermeter.bean;

public class RequestDeviceListBean extends BaseRequestBean {
    private int homeId;
    private int deviceType;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
