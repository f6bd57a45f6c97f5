/*
 * Request wrapping a single ReParam that holds a meter number, an operation type and a new meter
 * number, on top of whatever BaseRequestBean holds. The outer bean only stores and returns that
 * ReParam object.
 */
package com.melteren.watermeter.bean;

public class GetMeterOptionCmdRequestBean extends BaseRequestBean {

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    /**
     * Static nested, so a ReParam can be built without an outer request instance and then attached
     * with setReParam.
     */
    public static class ReParam{
        /**
         * Because this is the only constructor, ReParam has no no-argument constructor, and every
         * caller must pass all three values, any of which may be null.
         */
        public ReParam(String meterNo, String optType, String newMeterNo) {
            this.meterNo = meterNo;
            this.optType = optType;
            this.newMeterNo = newMeterNo;
        }

        private String meterNo;
        private String optType;
        private String newMeterNo;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public String getOptType() {
            return optType;
        }

        public void setOptType(String optType) {
            this.optType = optType;
        }

        public String getNewMeterNo() {
            return newMeterNo;
        }

        public void setNewMeterNo(String newMeterNo) {
            this.newMeterNo = newMeterNo;
        }
    }
}
