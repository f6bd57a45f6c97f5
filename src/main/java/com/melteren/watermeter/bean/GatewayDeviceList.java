/*
 * Holds a gateway's long deviceId and a list of gateway device entries, each with a long deviceId,
 * a name and a type logo URL.
 */
package com.melteren.watermeter.bean;

import java.util.List;

/**
 * It extends BaseRequestBean, so it also carries userId and token, and it declares its own retCode
 * and retMsg rather than inheriting them from BaseResultBean.
 */
public class GatewayDeviceList extends BaseRequestBean {

    private String retCode;
    private String retMsg;
    /**
     * The outer deviceId and each entry's deviceId are distinct fields; setting one does not
     * change the other.
     */
    private long deviceId;
    private List<GatewayDeviceBean> gatewayDeviceList;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public List<GatewayDeviceBean> getGatewayDeviceList() {
        return gatewayDeviceList;
    }

    public void setGatewayDeviceList(List<GatewayDeviceBean> gatewayDeviceList) {
        this.gatewayDeviceList = gatewayDeviceList;
    }

    public static class GatewayDeviceBean {

        /**
         * Entry ids are longs, like the deviceId values held by the other device beans here.
         */
        private long deviceId;
        private String deviceName;
        private String deviceTypeLogoURL;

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

        public String getDeviceTypeLogoURL() {
            return deviceTypeLogoURL;
        }

        public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
            this.deviceTypeLogoURL = deviceTypeLogoURL;
        }
    }
}
