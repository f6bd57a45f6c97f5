/*
 * Request body for adding a meter device to a home; it adds home, device, meter and owner fields
 * to the inherited userId and token, with getter and setter pairs and no checks.
 */
package com.melteren.watermeter.bean;

public class AddWaterMeterBean extends BaseRequestBean {
    /**
     * homeId, deviceType and proType are ints, so any left unset go out as 0 rather than being
     * absent.
     */
    private int homeId;
    /**
     * String fields default to null; no setter trims, validates or rejects empty text, so what is
     * set is exactly what is held.
     */
    private String deviceName;
    private int deviceType;
    private String deviceLogoURL;
    private String hardwareId;
    private String meterNo;
    private String address;
    /**
     * idCard and idCardName are plain strings with no format check in this class.
     */
    private String idCard;
    private String idCardName;
    private int proType;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }
}
