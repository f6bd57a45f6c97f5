/*
 * Request bean whose nested ReParam carries a meter number string, an int isReadMeter and a
 * tired_measurement string.
 */
package com.melteren.watermeter.bean;

public class RequestSaveMeterData extends BaseRequestBean {
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        private String meterNo;
        /**
         * An int, not a boolean, so any int value is accepted; it reads 0 when unset.
         */
        private int isReadMeter;
        /**
         * The accessor names keep the underscore: getTired_measurement and setTired_measurement.
         */
        private String tired_measurement;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public int getIsReadMeter() {
            return isReadMeter;
        }

        public void setIsReadMeter(int isReadMeter) {
            this.isReadMeter = isReadMeter;
        }

        public String getTired_measurement() {
            return tired_measurement;
        }

        public void setTired_measurement(String tired_measurement) {
            this.tired_measurement = tired_measurement;
        }
    }
}
