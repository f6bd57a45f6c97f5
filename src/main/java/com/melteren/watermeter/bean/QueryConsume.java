/*
 * Request bean for a paged query that, unlike the reParam-style beans, keeps pageNo, pageSize and
 * refreshTime directly at its top level.
 */
package com.melteren.watermeter.bean;

public class QueryConsume extends BaseRequestBean {
    private int pageNo;
    private int pageSize;
    /**
     * A String, so it stays null until set.
     */
    private String refreshTime;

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

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
