/*
 * Request bean for adding smart devices to one room of a home: homeId and roomId place them, and
 * deviceList holds one DeviceList entry per device. Both classes are plain holders with a getter
 * and a setter per field and no checks, so the caller fills each entry before setting the list.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AddSmartDeviceRequest extends BaseRequestBean {

    private int homeId;
    private long roomId;
    private List<DeviceList> deviceList;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public List<DeviceList> getDeviceList() {
        return deviceList;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through getDeviceList.
     */
    public void setDeviceList(List<DeviceList> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * A static nested class, so entries can be made without an outer request. Each entry describes
     * one device by its type, name, logo URL, hardware id, short id, the MAC address of its
     * gateway, and a password.
     */
    public static class DeviceList {

        private int deviceType;
        private String deviceName;
        private String deviceLogoURL;
        private String hardwareId;
        private String shortId;
        private String gatewayMac;
        private String password;

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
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

        public String getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        public String getShortId() {
            return shortId;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public String getGatewayMac() {
            return gatewayMac;
        }

        public void setGatewayMac(String gatewayMac) {
            this.gatewayMac = gatewayMac;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
