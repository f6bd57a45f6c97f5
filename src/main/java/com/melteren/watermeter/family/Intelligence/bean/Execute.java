/*
 * Serializable holder for one execute entry: the object it acts on, a value and name, its number
 * and mode, a delay, a parameter list, and display details of a device and room. It has only
 * getters and setters, with nothing computed or checked. Boxed Integer fields stay null when
 * unset, while delayTime and deviceType read as 0.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 执行者
 */
public class Execute implements Serializable{
    private Integer executeObject;
    private String executeValue;
    private String executeName;
    private Integer executeNo;
    /**
     * Primitive, so an unset delay reads as 0 rather than null.
     */
    private int delayTime;
    private Integer executeMode;

    /**
     * Java serialization of an Execute also writes this list, so the list and each ParamItem in it
     * must be serializable at that time.
     */
    private List<ParamItem> paramList;
    private String deviceName;
    private String roomName;
    private String deviceLogoUrl;
    private int deviceType;

    public Integer getExecuteObject() {
        return executeObject;
    }

    public void setExecuteObject(Integer executeObject) {
        this.executeObject = executeObject;
    }

    public String getExecuteValue() {
        return executeValue;
    }

    public void setExecuteValue(String executeValue) {
        this.executeValue = executeValue;
    }

    public String getExecuteName() {
        return executeName;
    }

    public void setExecuteName(String executeName) {
        this.executeName = executeName;
    }

    public Integer getExecuteNo() {
        return executeNo;
    }

    public void setExecuteNo(Integer executeNo) {
        this.executeNo = executeNo;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public Integer getExecuteMode() {
        return executeMode;
    }

    public void setExecuteMode(Integer executeMode) {
        this.executeMode = executeMode;
    }

    public List<ParamItem> getParamList() {
        return paramList;
    }

    public void setParamList(List<ParamItem> paramList) {
        this.paramList = paramList;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDeviceLogoUrl() {
        return deviceLogoUrl;
    }

    public void setDeviceLogoUrl(String deviceLogoUrl) {
        this.deviceLogoUrl = deviceLogoUrl;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
