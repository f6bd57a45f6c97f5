/*
 * Plain holder of one discovered device's fields; TcpConnectionManager keys its connection by gwId
 * and dials ip.
 */
package com.tuya.smart.android.hardware.bean;

/**
 * A device as its UDP broadcast describes it (JSON): id, address, product key, protocol version,
 * and when it was last heard.
 */
public class HgwBean {

    /**
     * Used as the map key for the device's TCP channel, so two beans with the same gwId share one
     * connection.
     */
    private String gwId;
    private String ip;
    private String productKey;
    /**
     * ConnectionMode.isExtended parses this as a number: "3.3" or higher picks the extended frame,
     * while anything lower, non-numeric or null picks the standard one.
     */
    private String version;
    private int active;
    private long timestamp;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
