/*
 * Reply listing a home's devices; each HomeDeviceListBean entry holds a long deviceId, a name, an
 * int deviceType, two logo URLs and a meter number.
 */
package com.melteren.watermeter.bean;

import java.util.List;

/**
 * Other beans in this package declare nested types named DeviceListBean; inside those classes the
 * nested one hides this top-level class, so code there must use the full name to reach it.
 */
public class DeviceListBean extends BaseResultBean {

    private List<HomeDeviceListBean> homeDeviceList;

    public List<HomeDeviceListBean> getHomeDeviceList() {
        return homeDeviceList;
    }

    public void setHomeDeviceList(List<HomeDeviceListBean> homeDeviceList) {
        this.homeDeviceList = homeDeviceList;
    }

    public static class HomeDeviceListBean {

        private long deviceId;
        private String deviceName;
        private int deviceType;
        /**
         * deviceTypeLogoURL and deviceLogoURL are separate fields; neither falls back to the other
         * when null.
         */
        private String deviceTypeLogoURL;
        /**
         * meterNum is a string, so leading zeros or letters are kept exactly as set.
         */
        private String meterNum;
        private String deviceLogoURL;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceTypeLogoURL() {
            return deviceTypeLogoURL;
        }

        public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
            this.deviceTypeLogoURL = deviceTypeLogoURL;
        }

        public String getMeterNum() {
            return meterNum;
        }

        public void setMeterNum(String meterNum) {
            this.meterNum = meterNum;
        }

        public String getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public void setDeviceLogoURL(String deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }
    }
}
