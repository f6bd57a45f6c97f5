/*
 * Request bean that adds a room id, a room name, logo and picture URLs and a list of device ids to
 * BaseRequestBean's fields.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class UpdateRoomBean extends BaseRequestBean {

    /**
     * A primitive long, so an unset room id reads as 0.
     */
    private long roomId;
    private String roomName;
    private String roomLogoURL;
    private String roomPictureURL;
    /**
     * setDeviceList stores the reference it is given, so later changes to that list are seen here;
     * the field is null until it is set.
     */
    private List<Long> deviceList;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomLogoURL() {
        return roomLogoURL;
    }

    public void setRoomLogoURL(String roomLogoURL) {
        this.roomLogoURL = roomLogoURL;
    }

    public String getRoomPictureURL() {
        return roomPictureURL;
    }

    public void setRoomPictureURL(String roomPictureURL) {
        this.roomPictureURL = roomPictureURL;
    }

    public List<Long> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Long> deviceList) {
        this.deviceList = deviceList;
    }
}
