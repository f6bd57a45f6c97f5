/*
 * Result bean whose reResult is a list of ReResultBean rows, each holding a meter id, user number
 * and name, address, eCode, remaining amount, valve status, a read flag and a select boolean.
 * select is false until setSelect is called, so callers can mark rows on the entries themselves
 * without keeping a separate set.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class WirelessMeterList extends BaseResultBean {

    /**
     * Null until set, so callers need to check it before iterating.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {

        /**
         * meterId has a getter but no setter, and nothing in this class assigns it, so it stays 0
         * unless the field is written directly.
         */
        private long meterId;
        private String userNo;
        private String userName;
        private String address;
        private String eCode;
        /**
         * A string, so any sum or comparison has to parse it first.
         */
        private String remainAmount;
        /**
         * valveStatus and hasReadMeter are ints with no range check, and both read 0 when unset.
         */
        private int valveStatus;
        private int hasReadMeter;
        private boolean select;

        public long getMeterId() {
            return meterId;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getECode() {
            return eCode;
        }

        public void setECode(String eCode) {
            this.eCode = eCode;
        }

        public String getRemainAmount() {
            return remainAmount;
        }

        public void setRemainAmount(String remainAmount) {
            this.remainAmount = remainAmount;
        }

        public int getValveStatus() {
            return valveStatus;
        }

        public void setValveStatus(int valveStatus) {
            this.valveStatus = valveStatus;
        }

        public int getHasReadMeter() {
            return hasReadMeter;
        }

        public void setHasReadMeter(int hasReadMeter) {
            this.hasReadMeter = hasReadMeter;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
