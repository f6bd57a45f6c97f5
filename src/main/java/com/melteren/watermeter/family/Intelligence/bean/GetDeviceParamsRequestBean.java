/*
 * Request bean that adds a device id, a paramObject and a smartType to the base request fields;
 * all three are boxed, so any left unset stays null rather than 0.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

public class GetDeviceParamsRequestBean extends BaseRequestBean {
    private Long deviceId;
    private Integer paramObject;
    private Integer smartType;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getParamObject() {
        return paramObject;
    }

    public void setParamObject(Integer paramObject) {
        this.paramObject = paramObject;
    }

    public Integer getSmartType() {
        return smartType;
    }

    public void setSmartType(Integer smartType) {
        this.smartType = smartType;
    }
}
