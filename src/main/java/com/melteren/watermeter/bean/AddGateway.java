/*
 * Request bean for adding a gateway: the home id plus the gateway's IP and MAC address as text, on
 * top of whatever BaseRequestBean carries. The fields change only through their setters.
 */
package com.melteren.watermeter.bean;

public class AddGateway extends BaseRequestBean {

    private int homeId;
    private String ipAddress;
    private String macAddress;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
