/*
 * Wi-Fi settings assembled through Builder. The builder collects the ssid, password and bssid, and
 * build copies them into a new object with final fields.
 */
package com.qualerix.mobile.lib.entity.bean.bluetooth;

/**
 * The Wi-Fi settings sent to a speaker over Bluetooth.
 */
public class DeviceBinderData {

    private final String wifiSsid;
    private final String wifiPwd;
    private final String wifiBssid;

    /**
     * Copies the values rather than keeping the builder, so later builder calls leave a built
     * object unchanged and one builder can produce several objects.
     */
    private DeviceBinderData(Builder builder) {
        this.wifiSsid = builder.wifiSsid;
        this.wifiPwd = builder.wifiPwd;
        this.wifiBssid = builder.wifiBssid;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public String getWifiBssid() {
        return wifiBssid;
    }

    public static final class Builder {
        private String wifiSsid;
        private String wifiPwd;
        private String wifiBssid;

        public Builder wifiSsid(String wifiSsid) {
            this.wifiSsid = wifiSsid;
            return this;
        }

        public Builder wifiPwd(String wifiPwd) {
            this.wifiPwd = wifiPwd;
            return this;
        }

        public Builder wifiBssid(String wifiBssid) {
            this.wifiBssid = wifiBssid;
            return this;
        }

        /**
         * Fields that were never set stay null; nothing is checked.
         */
        public DeviceBinderData build() {
            return new DeviceBinderData(this);
        }
    }
}
