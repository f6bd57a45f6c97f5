/*
 * Result bean adding a single sid string to BaseResultBean's fields, null until set.
 */
package com.melteren.watermeter.bean;

/**
 * 多功能网关配网应答 (UDP)
 */
public class MultifuncationGatwayResultBean extends BaseResultBean {

    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
