/*
 * Request for a paged brand list, sent with a remote type, a serial number, a long deviceId,
 * string type fields, a refresh time and paging values.
 */
package com.melteren.watermeter.bean;

public class GetBrandListRequestBean extends BaseRequestBean {

    /**
     * The only field with an initializer: every new instance starts with this fixed remoteType
     * until setRemoteType replaces it, and passing null there clears it.
     */
    private String remoteType = "ANGUANG";
    private String serialNum;
    private long deviceId;
    /**
     * deviceType is a String here, unlike the int deviceType of AddWaterMeterBean.
     */
    private String deviceType;
    private String appType;
    /**
     * refreshTime is an unparsed string.
     */
    private String refreshTime;
    /**
     * pageNo and pageSize read 0 until set.
     */
    private int pageNo;
    private int pageSize;

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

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

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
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
