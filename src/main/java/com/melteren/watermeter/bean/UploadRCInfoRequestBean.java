package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传遥控器学习的按键数据
 */
public class UploadRCInfoRequestBean extends BaseRequestBean {

    private long deviceId;
    private String serialNum;
    private String categoryId;
    private List<ButtonList> buttonList = new ArrayList<>();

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
