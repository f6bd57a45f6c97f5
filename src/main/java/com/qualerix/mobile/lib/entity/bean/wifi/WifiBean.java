/*
 * Holds a Wi-Fi network's SSID, BSSID and the password entered for it, as plain mutable strings.
 * WifiEngine builds one for the connected network and puts an empty string, not null, when it has
 * no stored password.
 */
package com.qualerix.mobile.lib.entity.bean.wifi;

/**
 * A Wi-Fi network: SSID, BSSID and the password the user gave for it.
 */
public class WifiBean {

    private String ssid;
    private String bssid;
    private String pwd;

    public WifiBean() {
    }

    public WifiBean(String ssid, String bssid, String pwd) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.pwd = pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
