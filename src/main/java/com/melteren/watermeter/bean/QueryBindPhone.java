/*
 * Request bean carrying a single int, infoUserId, on top of BaseRequestBean's data.
 */
package com.melteren.watermeter.bean;

public class QueryBindPhone extends BaseRequestBean {
    private int infoUserId;

    public int getInfoUserId() {
        return infoUserId;
    }

    public void setInfoUserId(int infoUserId) {
        this.infoUserId = infoUserId;
    }
}
