/*
 * Shared base of paged requests: QueryDeviceAlarm, RequestSmartLockInfo and QueryNearChargingPile
 * extend it with their own extra fields.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * Request of one page of a device's alarm or log list.
 */
public class BaseRequestAlarmBean extends BaseRequestBean {

    private long deviceId;
    /**
     * pageNo and pageSize are plain ints that read 0 until set; the bean itself does no range
     * checks on them.
     */
    private int pageNo;
    private int pageSize;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
