/*
 * Bean with a getter and a setter per field and no checks. The string ids name the brand, category
 * and code library, and remoteName is the label given to the remote.
 */
package com.melteren.watermeter.bean;

/**
 * Adds a remote (a code library of a brand and category) to an IR hub.
 */
public class AddRcDeviceRequest extends BaseRequestBean {

    private String remoteName;
    private String brandId;
    private String brandName;
    private String categoryId;
    private String libraryId;
    /**
     * Unlike the string ids, this is a primitive long, so an unset value reads as 0, not null.
     */
    private long deviceId;

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
