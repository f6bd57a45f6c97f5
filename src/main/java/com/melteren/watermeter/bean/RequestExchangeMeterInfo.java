/*
 * Request bean whose nested ReParam names an old and a new meter number as strings, plus an int
 * payAmount.
 */
package com.melteren.watermeter.bean;

public class RequestExchangeMeterInfo extends BaseRequestBean {
    /**
     * Null until setReParam is called, so build the ReParam first.
     */
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        private String oldMeterNo;
        private String newMeterNo;
        /**
         * An int, so it holds no fractional part, and it reads 0 if never set.
         */
        private int payAmount;

        public String getOldMeterNo() {
            return oldMeterNo;
        }

        public void setOldMeterNo(String oldMeterNo) {
            this.oldMeterNo = oldMeterNo;
        }

        public String getNewMeterNo() {
            return newMeterNo;
        }

        public void setNewMeterNo(String newMeterNo) {
            this.newMeterNo = newMeterNo;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }
    }
}
