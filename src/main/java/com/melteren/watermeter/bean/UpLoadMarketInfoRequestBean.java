/*
 * Request bean holding twelve free-text fields for a market record, including three picture paths,
 * all as plain strings with no validation. Instances are Serializable, so they can be written with
 * Java object serialization.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or renaming a field changes it and makes previously serialized instances fail to load.
 */
public class UpLoadMarketInfoRequestBean extends BaseRequestBean implements Serializable {
    private String libraryId;
    private String device;//设备类型
    private String brandName;//品牌名称
    private String handNum;
    private String devicetNum;//设备号
    private String remarks;//市场资料备注
    private String email;//邮箱
    private String phone;//电话
    private String weixin;//微信
    /**
     * The three picture fields hold paths as strings, not files, so nothing here checks that they
     * exist or can be read.
     */
    private String facePicUrl;//正面图片路径
    private String backPicUrl;//背面图片路径
    private String devicePicUrl;//设备图片路径

    /**
     * Every getter returns the stored value as is, which is null for any field never set.
     */
    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getHandNum() {
        return handNum;
    }

    public void setHandNum(String handNum) {
        this.handNum = handNum;
    }

    public String getDevicetNum() {
        return devicetNum;
    }

    public void setDevicetNum(String devicetNum) {
        this.devicetNum = devicetNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public String getDevicePicUrl() {
        return devicePicUrl;
    }

    public void setDevicePicUrl(String devicePicUrl) {
        this.devicePicUrl = devicePicUrl;
    }
}
