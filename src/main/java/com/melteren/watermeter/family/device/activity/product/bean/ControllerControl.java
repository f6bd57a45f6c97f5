/*
 * Request body that addresses one device by deviceId and carries its line and control values as
 * strings, with no checks in the accessors.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

public class ControllerControl extends BaseRequestBean {

    private long deviceId;
    /**
     * line and control are free text here, so any format they need is up to the caller and the
     * receiving side.
     */
    private String line;
    private String control;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }
}
