/*
 * Request bean whose nested ReParam, held in reParam, carries two int limits: latestCount and
 * latestDays.
 */
package com.melteren.watermeter.bean;

public class QueryNewUserList extends BaseRequestBean {
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        /**
         * Both ints default to 0 when unset, and nothing in this class bounds their range.
         */
        private int latestCount;
        private int latestDays;

        public int getLatestCount() {
            return latestCount;
        }

        public void setLatestCount(int latestCount) {
            this.latestCount = latestCount;
        }

        public int getLatestDays() {
            return latestDays;
        }

        public void setLatestDays(int latestDays) {
            this.latestDays = latestDays;
        }
    }
}
