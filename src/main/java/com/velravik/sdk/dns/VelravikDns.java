/*
 * Holds one DNS service host and port as given; neither is checked, and neither can change once
 * built.
 */
package com.velravik.sdk.dns;

/**
 * One DNS service address.
 */
public class VelravikDns {

    private String host;
    private int port;

    public VelravikDns(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
