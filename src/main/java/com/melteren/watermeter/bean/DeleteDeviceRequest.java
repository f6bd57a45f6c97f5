/*
 * Request naming devices to delete by their long ids.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class DeleteDeviceRequest extends BaseRequestBean {
    /**
     * Boxed Long elements may be null; the list is null until set.
     */
    private List<Long> deviceList;

    public List<Long> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Long> deviceList) {
        this.deviceList = deviceList;
    }
}
