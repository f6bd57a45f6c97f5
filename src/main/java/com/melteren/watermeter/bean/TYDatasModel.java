/*
 * Serializable bean holding a long device id and four strings for device type, type code, brand id
 * and brand name; it makes no checks, and as a Serializable it can be passed whole through Java
 * serialization.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class TYDatasModel implements Serializable {

    /**
     * A primitive long, so an id that is never set reads as 0 rather than null.
     */
    private long deviceId;
    private String deviceType;
    private String typeCode;
    private String brandId;
    private String brandName;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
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
