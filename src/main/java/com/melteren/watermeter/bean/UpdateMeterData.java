/*
 * Request bean that pairs a long device id and a MAC address string with a MeterData object under
 * reParam, on top of BaseRequestBean's fields.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.device.MeterData;

public class UpdateMeterData extends BaseRequestBean {
    private long deviceId;
    private String macAddress;
    /**
     * setReParam stores the caller's reference as given, so changes made to that MeterData
     * afterwards also show up here.
     */
    private MeterData reParam;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public MeterData getReParam() {
        return reParam;
    }

    public void setReParam(MeterData reParam) {
        this.reParam = reParam;
    }
}
