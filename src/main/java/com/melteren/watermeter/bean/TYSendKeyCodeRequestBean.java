/*
 * Request bean that adds a long device id and nine strings to BaseRequestBean's fields: category,
 * brand and library ids, a key, and power, mode, temp, wind and swing values. Every value, temp
 * included, is a String, so whoever fills the bean must format numbers; nothing here checks that
 * the fields agree with one another.
 */
package com.melteren.watermeter.bean;

public class TYSendKeyCodeRequestBean extends BaseRequestBean {

    /**
     * Only this id is primitive, and it defaults to 0; any string field left unset stays null.
     */
    private long deviceId;
    private String categoryId;
    private String brandId;
    private String libraryId;
    private String key;
    /**
     * power through swing have separate setters that neither clear nor depend on one another, so a
     * caller must set each value it wants to send.
     */
    private String power;
    private String mode;
    private String temp;
    private String wind;
    private String swing;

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

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getSwing() {
        return swing;
    }

    public void setSwing(String swing) {
        this.swing = swing;
    }
}
