/*
 * Holds a meter name and a mac string. It extends BaseBean rather than a request or result base
 * class.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseBean;

public class ManageIcCardInfo extends BaseBean {
    private String meterName;
    private String mac;

    /**
     * Kept next to the two-argument constructor so the object can also be built empty and filled
     * through setters.
     */
    public ManageIcCardInfo() {
    }

    public ManageIcCardInfo(String meterName, String mac) {
        this.meterName = meterName;
        this.mac = mac;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

}
