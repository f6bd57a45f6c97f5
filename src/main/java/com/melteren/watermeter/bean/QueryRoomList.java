/*
 * Request bean carrying one int, homeId, beside BaseRequestBean's data; it reads 0 when unset.
 */
package com.melteren.watermeter.bean;

public class QueryRoomList extends BaseRequestBean {

    private int homeId;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }
}
