/*
 * Request body for updating a controller device: its id, name, logo and description, plus the line
 * and port entries. The lists reuse ControllerInfo's nested bean types, so entries read from a
 * controller's info can be placed here without conversion.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

import java.util.List;

public class UpdateController extends BaseRequestBean {


    private String description;
    /**
     * deviceId is a long here, matching the id type of the lock entries rather than the int id
     * used by SmartPlugInfo.
     */
    private long deviceId;
    private String deviceName;
    private String deviceLogoURL;
    /**
     * Both lists are stored by reference, so any change a caller makes to a list after setting it
     * is seen by this request.
     */
    private List<ControllerInfo.LineBean> lineList;
    private List<ControllerInfo.PortBean> portList;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public List<ControllerInfo.LineBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<ControllerInfo.LineBean> lineList) {
        this.lineList = lineList;
    }

    public List<ControllerInfo.PortBean> getPortList() {
        return portList;
    }

    public void setPortList(List<ControllerInfo.PortBean> portList) {
        this.portList = portList;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
