/*
 * Reply for a paged consumption list, with pageCount and the entries directly on the reply rather
 * than under a reResult wrapper as in ChargeRecord.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class ConsumeRecord extends BaseResultBean {
    /**
     * pageCount reads 0 when never set.
     */
    private int pageCount;
    private List<Consume> consumeList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<Consume> getConsumeList() {
        return consumeList;
    }

    public void setConsumeList(List<Consume> consumeList) {
        this.consumeList = consumeList;
    }

    public static class Consume {
        /**
         * object is an ordinary field name here, unrelated to java.lang.Object.
         */
        private String object;
        /**
         * money is kept as a string while balance is an int, so the two cannot be added or
         * compared without parsing money first.
         */
        private String money;
        private String consumeTime;
        private int balance;

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getConsumeTime() {
            return consumeTime;
        }

        public void setConsumeTime(String consumeTime) {
            this.consumeTime = consumeTime;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }
    }
}
