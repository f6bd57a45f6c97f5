/*
 * Event carrying a room id for subscribers that refresh the room list.
 */
package com.melteren.watermeter.event;

/**
 * 刷新房间列表事件
 */
public class RefreshRoomListEvent {
    private long roomId;

    public RefreshRoomListEvent(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }
}
