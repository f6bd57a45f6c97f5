/*
 * Request fields for a device query: an app type, a device id and a serial number.
 */
package com.melteren.watermeter.bean;

/**
 * 查询设备列表请求参数
 */

public class QueryDeviceTypeListRequestBean extends BaseRequestBean {

    private String appType;
    /**
     * A boxed Long, so it stays null rather than 0 when it is never set.
     */
    private Long deviceId;
    private String serialNum;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
