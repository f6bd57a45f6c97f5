/*
 * Holds one string, ip, and does not extend BaseResultBean.
 */
package com.melteren.watermeter.bean;

/**
 * 外网 IP 查询结果
 */
public class IPBean {

    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
