package com.device.network.config.stub.esptouch;

/**
 * The device that took the Wi-Fi settings: its BSSID and address.
 */
public class EsptouchResult {

    private final String bssid;
    private final String address;

    public EsptouchResult(String bssid, String address) {
        this.bssid = bssid;
        this.address = address;
    }

    public String getBssid() {
        return bssid;
    }

    public String getAddress() {
        return address;
    }
}
