/*
 * Server reply carrying retCode, retMsg and a list of entries, each holding one deviceId as a
 * long.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AddSmartDeviceResult extends BaseResultBean {

    /**
     * Null until set, so check for null before iterating.
     */
    private List<Device> deviceList;

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public static class Device {

        private long deviceId;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }
    }
}
