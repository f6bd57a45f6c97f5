/*
 * Request for a key code lookup that sends device, category, brand and model fields, repeating
 * several fields of GetBrandListRequestBean without inheriting from it.
 */
package com.melteren.watermeter.bean;

public class GetKeySearchCodeListRequestBean extends BaseRequestBean {

    /**
     * Same fixed initial value as in GetBrandListRequestBean; the two are separate fields, so
     * changing one class's default leaves the other unchanged.
     */
    private String remoteType = "ANGUANG";
    private String serialNum;
    private long deviceId;
    private String categoryId;
    /**
     * brandId, brandName and categoryId are independent strings; nothing keeps brandId and
     * brandName consistent.
     */
    private String brandId;
    private String brandName;
    private String modelNum;
    /**
     * The field name starts with get, so its accessors are getGetKeyValue and setGetKeyValue; it
     * is an int that reads 0 until set.
     */
    private int getKeyValue;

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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public int getGetKeyValue() {
        return getKeyValue;
    }

    public void setGetKeyValue(int getKeyValue) {
        this.getKeyValue = getKeyValue;
    }
}
