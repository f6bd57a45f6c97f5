/*
 * Speaker record whose name, address and rssi are set once in a constructor and only read back
 * afterwards.
 */
package com.qualerix.mobile.lib.entity.bean.bluetooth;

/**
 * A speaker seen over Bluetooth.
 */
public class BTDeviceBean {

    private String name;
    private String address;
    private int rssi;

    /**
     * Leaves name and address null and rssi at 0.
     */
    public BTDeviceBean() {
    }

    public BTDeviceBean(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        // The no-argument form prints BTDeviceBean{name=null, address=null, rssi=0}.
        return "BTDeviceBean{name=" + name + ", address=" + address + ", rssi=" + rssi + "}";
    }
}
