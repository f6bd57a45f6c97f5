/*
 * Request bean describing a room to create: its name, the id of the home it belongs to, logo and
 * picture URLs, and the ids of the devices to place in it.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class CreateRoomBean extends BaseRequestBean {

    /**
     * Device ids are boxed Longs, and the list is null until set.
     */
    private List<Long> deviceList;
    /**
     * A primitive, so it reads 0 rather than null when never set.
     */
    private long homeId;
    private String roomLogoURL;
    private String roomPictureURL;
    private String roomName;


    public List<Long> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Long> deviceList) {
        this.deviceList = deviceList;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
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

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
}
