/*
 * Request bean naming one user by the int userId, nested in ReParam under reParam.
 */
package com.melteren.watermeter.bean;

public class QueryOperatorDetails extends BaseRequestBean {
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        /**
         * Reads 0 if never set.
         */
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
