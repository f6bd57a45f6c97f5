/*
 * Request bean holding a device id, a serial number, a category id, a list of ButtonList entries
 * that each pair a buttonId with a dataCode string, and descriptive fields such as category and
 * brand names, model numbers, picture URLs and contact details. Only deviceId, serialNum,
 * categoryId and buttonList have getters; the other eleven fields have setters only, so this class
 * lets them be written but offers no way to read them back.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传遥控器学习的按键数据
 */
public class UploadRCInfoRequestBean extends BaseRequestBean {

    /**
     * A primitive long, so it reads 0 until it is set.
     */
    private long deviceId;
    private String serialNum;
    private String categoryId;
    /**
     * Starts as an empty ArrayList, so callers can add entries through getButtonList without first
     * setting a list; setButtonList replaces it and will store null if given null.
     */
    private List<ButtonList> buttonList = new ArrayList<>();
    private String categoryName;
    private String brandName;
    private String remarks;
    private String remoteModelNum;
    private String deviceModelNum;
    private String facePicUrl;
    private String backPicUrl;
    private String devicePicUrl;
    private String email;
    private String mobilePhone;
    private String weChat;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<ButtonList> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonList> buttonList) {
        this.buttonList = buttonList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemoteModelNum(String remoteModelNum) {
        this.remoteModelNum = remoteModelNum;
    }

    public void setDeviceModelNum(String deviceModelNum) {
        this.deviceModelNum = deviceModelNum;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public void setDevicePicUrl(String devicePicUrl) {
        this.devicePicUrl = devicePicUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    /**
     * Both strings are stored as given; the list makes no check that a buttonId appears only once,
     * so duplicate entries are all kept.
     */
    public static class ButtonList {
        private String buttonId;
        private String dataCode;

        public String getButtonId() {
            return buttonId;
        }

        public void setButtonId(String buttonId) {
            this.buttonId = buttonId;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }
    }
}
