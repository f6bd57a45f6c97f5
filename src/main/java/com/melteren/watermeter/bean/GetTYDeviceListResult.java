/*
 * Reply listing devices, each as a string id and a name, after the inherited retCode and retMsg.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tuya devices the cloud has seen activated with the token this user asked for.
 */
public class GetTYDeviceListResult extends BaseResultBean {

    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * This nested DeviceListBean hides the top-level one inside this class; its id is a String,
     * not the long deviceId other device beans use, and it is Serializable on its own.
     */
    public static class DeviceListBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
