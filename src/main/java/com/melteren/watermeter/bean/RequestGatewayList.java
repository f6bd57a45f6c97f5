/*
 * Request that carries only a long home id.
 */
package com.melteren.watermeter.bean;

public class RequestGatewayList extends BaseRequestBean {

    private long homeId;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
