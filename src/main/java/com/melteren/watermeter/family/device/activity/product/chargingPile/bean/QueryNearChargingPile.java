/*
 * Paged request that adds latitude, longitude and refreshTime as strings to the fields of
 * BaseRequestAlarmBean, so it also carries a deviceId.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.bean;

import com.melteren.watermeter.family.device.activity.product.bean.BaseRequestAlarmBean;

public class QueryNearChargingPile extends BaseRequestAlarmBean {

    /**
     * The coordinates are strings, so the caller formats them, and nothing here checks their
     * range.
     */
    private String latitude;
    private String longitude;
    private String refreshTime;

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

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
