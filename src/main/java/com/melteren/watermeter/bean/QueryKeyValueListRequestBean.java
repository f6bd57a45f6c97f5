/*
 * Request fields for a key-value list query: a remote type, library, category and brand ids, a
 * device id, a serial number and a search flag.
 */
package com.melteren.watermeter.bean;

public class QueryKeyValueListRequestBean extends BaseRequestBean {


    /**
     * Starts with a fixed string default that stays in place until setRemoteType replaces it.
     */
    private String remoteType = "ANGUANG";
    private String libraryId;
    private String serialNum;
    /**
     * A boxed Long, so it stays null unless it is set.
     */
    private Long deviceId;
    private String categoryId;
    private String brandId;
    /**
     * The explicit 0 is the same value an int field gets anyway; the setter accepts any int.
     */
    private int searchFlag = 0;

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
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

    public int getSearchFlag() {
        return searchFlag;
    }

    public void setSearchFlag(int searchFlag) {
        this.searchFlag = searchFlag;
    }

}
