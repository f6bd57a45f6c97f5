/*
 * Request bean adding one String, ip, to BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class QueryWeatherByIp extends BaseRequestBean {

    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
