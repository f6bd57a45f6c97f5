/*
 * Reply holding retCode, retMsg and a list of entries that each carry one long deviceId.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AddWaterMeterResult extends BaseResultBean {
    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Inside this class the name DeviceListBean means this nested type, which hides the top-level
     * DeviceListBean of the same package.
     */
    public static class DeviceListBean {
        private long deviceId;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }
    }
}
