/*
 * Purchase query request with a hardware id, a long device id, an int pay amount and a nested
 * ReParam. ReParam carries a remaining amount, a valve status and an exception code.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class QueryPurchaseInfo extends BaseRequestBean {

    private String hardwareId;
    /**
     * A primitive long, so when it is not set it is 0 rather than null.
     */
    private long deviceId;
    private int payAmount;
    private ReParam reParam;

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    /**
     * Implements Serializable by itself; the outer request class does not declare it here.
     */
    public static class ReParam implements Serializable {

        /**
         * Kept as a String, while valveStatus next to it is an int.
         */
        private String remainAmount;
        private int valveStatus;//阀门状态
        private String eCode;//异常码

        public String getRemainAmount() {
            return remainAmount;
        }

        public void setRemainAmount(String remainAmount) {
            this.remainAmount = remainAmount;
        }

        public int getValveStatus() {
            return valveStatus;
        }

        public void setValveStatus(int valveStatus) {
            this.valveStatus = valveStatus;
        }

        /**
         * The accessors are named geteCode and seteCode, with a lowercase e after get/set.
         */
        public String geteCode() {
            return eCode;
        }

        public void seteCode(String eCode) {
            this.eCode = eCode;
        }
    }
}
