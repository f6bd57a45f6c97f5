/*
 * Request bean that adds a long device id and three strings (category id, brand id and brand name)
 * to BaseRequestBean's fields, with plain accessors and no checks.
 */
package com.melteren.watermeter.bean;

public class TYGetKeySearchCodeListRequestBean extends BaseRequestBean {

    /**
     * A primitive long, so an unset id goes out as 0, while the three strings stay null.
     */
    private long deviceId;
    private String categoryId;
    private String brandId;
    private String brandName;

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
}
