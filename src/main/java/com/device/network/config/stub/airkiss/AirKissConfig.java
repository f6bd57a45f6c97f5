package com.device.network.config.stub.airkiss;

/**
 * Settings of one AirKiss run: the Wi-Fi and the random byte the device echoes.
 */
public class AirKissConfig {

    private final String ssid;
    private final String password;
    private final char random;

    public AirKissConfig(String ssid, String password, char random) {
        this.ssid = ssid;
        this.password = password;
        this.random = random;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public char getRandom() {
        return random;
    }
}
