package com.tuya.smart.android.hardware.config;

/**
 * Which frame format a device speaks, by its protocol version: from 3.3 on the extended one
 * (replies carry a return code), before that the standard one.
 */
public class ConnectionMode {

    public static final int UDP_PORT = 6666;
    public static final int TCP_PORT = 6668;

    public static boolean isExtended(String version) {
        if (version == null) return false;
        try {
            return Double.parseDouble(version) >= 3.3;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
