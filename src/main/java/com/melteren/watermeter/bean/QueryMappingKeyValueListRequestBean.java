/*
 * Request bean describing a device and its button layout: a remote type, a serial number, a long
 * device id, a category id and a list of ButtonList entries.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;

public class QueryMappingKeyValueListRequestBean extends BaseRequestBean {

    /**
     * Starts with a fixed default so callers need not set it; setRemoteType replaces it.
     */
    private String remoteType = "ANGUANG";
    private String serialNum;
    /**
     * A long, not an int, so ids above the int range fit; it reads 0 when unset.
     */
    private long deviceId;
    private String categoryId;
    private ArrayList<ButtonList> buttonList;

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<ButtonList> getButtonList() {
        return buttonList;
    }

    public void setButtonList(ArrayList<ButtonList> buttonList) {
        this.buttonList = buttonList;
    }
}
