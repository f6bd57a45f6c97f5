/*
 * Request that wraps a single meter number inside a nested ReParamBean.
 */
package com.melteren.watermeter.bean;

public class QueryRechargeRecordRequestBean extends BaseRequestBean {

    /**
     * Stays null until it is set.
     */
    private ReParamBean reParam;

    public ReParamBean getReParam() {
        return reParam;
    }

    public void setReParam(ReParamBean reParam) {
        this.reParam = reParam;
    }

    public static class ReParamBean {

        private String meterNo;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }
    }
}
