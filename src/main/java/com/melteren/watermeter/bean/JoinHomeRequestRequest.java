/*
 * Request body carrying only a long homeId, which stays 0 until set.
 */
package com.melteren.watermeter.bean;

public class JoinHomeRequestRequest extends BaseRequestBean {

    private long homeId;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
