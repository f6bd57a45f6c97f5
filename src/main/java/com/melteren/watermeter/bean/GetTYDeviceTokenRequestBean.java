/*
 * Request body asking for a device token: it carries tuyaUserId and a position as latitude and
 * longitude text, on top of whatever BaseRequestBean adds.
 */
package com.melteren.watermeter.bean;

public class GetTYDeviceTokenRequestBean extends BaseRequestBean {

    private String tuyaUserId;
    /**
     * Latitude and longitude are plain strings, so no parsing or range check happens here.
     */
    private String latitude;
    private String longitude;

    public String getTuyaUserId() {
        return tuyaUserId;
    }

    public void setTuyaUserId(String tuyaUserId) {
        this.tuyaUserId = tuyaUserId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
