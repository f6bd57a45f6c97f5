/*
 * Result bean that adds one nested ReResult object to BaseResultBean's fields; ReResult holds a
 * meter number, user name, device name, device logo URL, charge amount, operator name and print
 * time, all kept as plain strings with no parsing or checks.
 */
package com.melteren.watermeter.bean;

public class SaveMeterDataResult extends BaseResultBean {
    /**
     * Null until setReResult is called, so callers need to check it before reading any of the
     * nested fields.
     */
    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    /**
     * Every field is a String, so chargeMoney and printTime reach callers as text and any number
     * or date parsing is left to them; a field that is never set stays null.
     */
    public static class ReResult {
        private String meterNo;
        private String userName;
        private String deviceName;
        private String deviceLogoURL;
        private String chargeMoney;
        private String operatorName;
        private String printTime;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public void setDeviceLogoURL(String deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }

        public String getChargeMoney() {
            return chargeMoney;
        }

        public void setChargeMoney(String chargeMoney) {
            this.chargeMoney = chargeMoney;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getPrintTime() {
            return printTime;
        }

        public void setPrintTime(String printTime) {
            this.printTime = printTime;
        }
    }
}
