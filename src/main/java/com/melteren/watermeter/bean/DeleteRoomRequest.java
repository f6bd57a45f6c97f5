/*
 * Request naming one room by its int roomId, which reads 0 if never set.
 */
package com.melteren.watermeter.bean;

public class DeleteRoomRequest extends BaseRequestBean {

    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
