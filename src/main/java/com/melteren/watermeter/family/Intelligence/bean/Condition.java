/*
 * Data holder for one condition of a task, with plain getters and setters that do no logic or
 * checks. It is Serializable, so every object it holds must be too; its paramList is made of
 * ParamItems, which are Serializable and may nest further ParamItems.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 条件 (a condition of a task): conditionObject 1 weather, 3 timing, other values a device.
 */
public class Condition implements Serializable {

    /**
     * Boxed, so it stays null until set; code that unboxes it to compare with the codes in the
     * class comment must check for null first.
     */
    private Integer conditionObject;
    private String conditionValue;
    private String conditionName;
    private Integer conditionNo;
    /**
     * Null until set, and the getter returns this same list, so changes made through it change
     * this condition.
     */
    private List<ParamItem> paramList;
    private String deviceName;
    private String roomName;
    private String deviceLogoUrl;
    /**
     * A primitive, unlike conditionObject and conditionNo, so it reads 0 rather than null when
     * never set.
     */
    private int deviceType;

    public Integer getConditionObject() {
        return conditionObject;
    }

    public void setConditionObject(Integer conditionObject) {
        this.conditionObject = conditionObject;
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public Integer getConditionNo() {
        return conditionNo;
    }

    public void setConditionNo(Integer conditionNo) {
        this.conditionNo = conditionNo;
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
