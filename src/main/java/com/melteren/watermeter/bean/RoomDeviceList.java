/*
 * Result wrapper holding a list of room devices, each entry a flat record of device, room and
 * status fields. Only the device id inside each entry has a getter and setter.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class RoomDeviceList extends BaseResultBean {

    /**
     * Null until setRoomDeviceList is called; the getter hands back the stored list itself, so
     * changes made through it are shared with this object.
     */
    private List<RoomDeviceListBean> roomDeviceList;

    public List<RoomDeviceListBean> getRoomDeviceList() {
        return roomDeviceList;
    }

    public void setRoomDeviceList(List<RoomDeviceListBean> roomDeviceList) {
        this.roomDeviceList = roomDeviceList;
    }

    public static class RoomDeviceListBean {
        private String description;
        private int deviceFlag;
        private long deviceId;
        private String deviceLogoURL;
        private String deviceName;
        private String deviceStatus;
        private int deviceType;
        private String hardwareId;
        private String meterNo;
        private int onlineStatus;
        private String password;
        private int proType;
        private long roomId;
        private String roomName;
        private int subDeviceType;
        private String brandId;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }
    }
}
