/*
 * Request for devices in a home and room, filtered by a device flag. The constants give the
 * special roomId and deviceFlag values the class defines.
 */
package com.melteren.watermeter.bean;

/**
 * 请求房间设备列表
 */

public class QueryRoomDeviceList extends BaseRequestBean {
    //默认房间
    public static final int DEFAULT_ROOM = 0;
    //所有房间
    public static final int ALL_ROOM = -1;
    //设备管理
    public static final int DEVICE_MANAGER = -99;

    //所有设备
    public static final int ALL_DEVICE_FLAG = 0;
    /**
     * The value 1 sits between ALL_DEVICE_FLAG (0) and COMMON_DEVICE_FLAG (2).
     */
    public static final int CURRENT_DEVICE_FLAG = 1;
    //常用设备
    public static final int COMMON_DEVICE_FLAG = 2;

    private int homeId;
    /**
     * A long, while the room constants are ints that widen when passed in. For example, ALL_ROOM
     * becomes -1L.
     */
    private long roomId;
    /**
     * When it is not set it stays 0, which equals ALL_DEVICE_FLAG.
     */
    private int deviceFlag;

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

    public int getDeviceFlag() {
        return deviceFlag;
    }

    public void setDeviceFlag(int deviceFlag) {
        this.deviceFlag = deviceFlag;
    }
}
