/*
 * Request that wraps a meter number and a years value in a nested ReParam object, on top of the
 * base request fields.
 */
package com.melteren.watermeter.bean;

public class PurchasePropertyFeeRequestBean extends BaseRequestBean{

    /**
     * Stays null until it is set.
     */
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
         * Held as a String and never parsed or checked here.
         */
        private String years;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }
    }
}
