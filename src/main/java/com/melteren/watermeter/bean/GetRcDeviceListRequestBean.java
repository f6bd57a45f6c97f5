/*
 * Request naming one device by its long deviceId, which reads 0 if unset.
 */
package com.melteren.watermeter.bean;

public class GetRcDeviceListRequestBean extends BaseRequestBean {

    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
