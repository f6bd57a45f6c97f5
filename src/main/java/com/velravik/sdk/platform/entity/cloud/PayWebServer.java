/*
 * Describes a payment server by scheme, host and port, and builds URL strings pointing at it.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A payment web server of the platform.
 */
public class PayWebServer {

    private final String scheme;
    private final String ip;
    private final int port;

    public PayWebServer(String scheme, String ip, int port) {
        this.scheme = scheme;
        this.ip = ip;
        this.port = port;
    }

    public String getScheme() { return scheme; }
    public String getIp() { return ip; }
    public int getPort() { return port; }

    /**
     * scheme://ip:port followed by the path.
     */
    public String getUrlStringWithPath(String path) {
        return (scheme == null || scheme.isEmpty() ? "https" : scheme) + "://" + ip + ":" + port + (path == null ? "" : path);
    }
}
