/*
 * Request bean naming one meter by its number, held as a string in the nested ReParam under
 * reParam.
 */
package com.melteren.watermeter.bean;

public class QueryDeviceInfo extends BaseRequestBean {
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        private String meterNo;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }
    }
}
