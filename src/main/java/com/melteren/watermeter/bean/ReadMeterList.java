/*
 * Response bean whose reResult lists one ReResult per user. Each entry holds a user name, the last
 * and current month eCode, this month's amount and a read time, all as strings, plus an int
 * hasReadMeter.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class ReadMeterList extends BaseResultBean {

    /**
     * Null until set; the getter returns this same list, so callers that modify it change the
     * bean.
     */
    private List<ReResult> reResult;

    public List<ReResult> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResult> reResult) {
        this.reResult = reResult;
    }

    public static class ReResult {

        private String userName;
        private String lastMonthECode;
        private String curMonthECode;
        private String thisMonthAmount;
        /**
         * The only int in ReResult, so it reads 0 when absent; the readings stay Strings, so any
         * arithmetic on them needs parsing first.
         */
        private int hasReadMeter;
        private String readTime;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getLastMonthECode() {
            return lastMonthECode;
        }

        public void setLastMonthECode(String lastMonthECode) {
            this.lastMonthECode = lastMonthECode;
        }

        public String getCurMonthECode() {
            return curMonthECode;
        }

        public void setCurMonthECode(String curMonthECode) {
            this.curMonthECode = curMonthECode;
        }

        public String getThisMonthAmount() {
            return thisMonthAmount;
        }

        public void setThisMonthAmount(String thisMonthAmount) {
            this.thisMonthAmount = thisMonthAmount;
        }

        public int getHasReadMeter() {
            return hasReadMeter;
        }

        public void setHasReadMeter(int hasReadMeter) {
            this.hasReadMeter = hasReadMeter;
        }

        public String getReadTime() {
            return readTime;
        }

        public void setReadTime(String readTime) {
            this.readTime = readTime;
        }
    }
}
