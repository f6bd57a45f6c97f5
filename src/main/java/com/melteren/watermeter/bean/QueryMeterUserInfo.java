/*
 * Request bean naming one meter by its int meterId, nested in ReParam under reParam.
 */
package com.melteren.watermeter.bean;

public class QueryMeterUserInfo extends BaseRequestBean {
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        /**
         * Reads 0 when never set.
         */
        private int meterId;

        public int getMeterId() {
            return meterId;
        }

        public void setMeterId(int meterId) {
            this.meterId = meterId;
        }
    }
}
