/*
 * Result that describes a controller device: its name, logo, online status, display text, hardware
 * id, location and description. It also holds a list of lines and a list of ports, and each entry
 * in those lists is a nested static bean. Because those beans are static, each can be created on
 * its own without an enclosing ControllerInfo. All accessors are plain, with no checks.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class ControllerInfo extends BaseResultBean {

    private String deviceName;
    private String deviceLogoURL;
    /**
     * An int status code whose values are not spelled out here; it reads 0 until set.
     */
    private int onlineStatus;
    private String displayContent;
    private String hardwareId;
    /**
     * Longitude and latitude are kept as strings, so code that plots or compares them must parse
     * them and cope with null or malformed text.
     */
    private String longitude;
    private String latitude;
    private String description;
    /**
     * Both lists stay null until set, so readers must check for null before looping over them.
     */
    private List<LineBean> lineList;
    private List<PortBean> portList;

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

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<LineBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineBean> lineList) {
        this.lineList = lineList;
    }

    public List<PortBean> getPortList() {
        return portList;
    }

    public void setPortList(List<PortBean> portList) {
        this.portList = portList;
    }

    /**
     * One line of the controller: an int id, a name and an int status, which read 0 and null until
     * set.
     */
    public static class LineBean {

        private int lineId;
        private String lineName;
        private int lineStatus;

        public int getLineId() {
            return lineId;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public int getLineStatus() {
            return lineStatus;
        }

        public void setLineStatus(int lineStatus) {
            this.lineStatus = lineStatus;
        }
    }

    /**
     * One port of the controller: an id, a name, a count and a status, with the same plain
     * accessors as LineBean.
     */
    public static class PortBean {

        private int portId;
        private String portName;
        /**
         * portCount is a plain int with no range check, so negative or zero values pass through
         * unchanged.
         */
        private int portCount;
        private int portStatus;

        public int getPortId() {
            return portId;
        }

        public void setPortId(int portId) {
            this.portId = portId;
        }

        public String getPortName() {
            return portName;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public int getPortCount() {
            return portCount;
        }

        public void setPortCount(int portCount) {
            this.portCount = portCount;
        }

        public int getPortStatus() {
            return portStatus;
        }

        public void setPortStatus(int portStatus) {
            this.portStatus = portStatus;
        }
    }
}
