/*
 * Base of paged list results: DeviceAlarmInfoList, SmartPlugLogInfoList, WaterAlarmInfoList and
 * PileList each add their own list to these paging fields.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

/**
 * A page of a paged list (BaseLoadMoreActivity).
 */
public class LoadMoreBaseBean extends BaseResultBean {

    private int pageCount;
    /**
     * Kept as a String, the same type as the refreshTime request field of QueryDeviceAlarm and
     * QueryNearChargingPile.
     */
    private String refreshTime;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
