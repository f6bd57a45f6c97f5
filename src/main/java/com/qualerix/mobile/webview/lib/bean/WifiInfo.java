package com.qualerix.mobile.webview.lib.bean;

/**
 * Wi-Fi the page asks for: SSID, BSSID and the password saved for it.
 */
public class WifiInfo {

    private String SSID = "";
    private String BSSID = "";
    private String PASSWORD = "";

    public void setSSID(String ssid) {
        this.SSID = ssid;
    }

    public void setBSSID(String bssid) {
        this.BSSID = bssid;
    }

    public void setPASSWORD(String password) {
        this.PASSWORD = password;
    }

    public String getSSID() {
        return SSID;
    }

    public String getBSSID() {
        return BSSID;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }
}
