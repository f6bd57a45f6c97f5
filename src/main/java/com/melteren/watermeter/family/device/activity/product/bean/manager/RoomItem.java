package com.melteren.watermeter.family.device.activity.product.bean.manager;

public class RoomItem {

    private String roomName;

    public RoomItem() {
    }

    public RoomItem(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
