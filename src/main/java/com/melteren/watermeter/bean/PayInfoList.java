/*
 * Response bean for a paged list of payment records. Besides the data inherited from
 * BaseResultBean, it carries a refresh time, a page count, a monthly average and an eCode, all
 * strings except the page count, plus the PayInfo rows in payList. Each PayInfo holds one record's
 * create time, month, money and amount as strings, and an int status.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;

public class PayInfoList extends BaseResultBean {
    private String refreshTime;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int pageCount;
    private String monthAverage;
    private String eCode;
    private ArrayList<PayInfo> payList;

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getMonthAverage() {
        return monthAverage;
    }

    public void setMonthAverage(String monthAverage) {
        this.monthAverage = monthAverage;
    }

    /**
     * The accessors use a capitalized ECode while the field is eCode; both refer to the same
     * value.
     */
    public String getECode() {
        return eCode;
    }

    public void setECode(String eCode) {
        this.eCode = eCode;
    }

    public ArrayList<PayInfo> getPayList() {
        return payList;
    }

    public void setPayList(ArrayList<PayInfo> payList) {
        this.payList = payList;
    }

    public static class PayInfo {
        private String createTime;
        private String month;
        private String money;
        private String amount;
        /**
         * An int status defaults to 0 when unset, unlike the String fields of PayInfo, which
         * default to null.
         */
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
