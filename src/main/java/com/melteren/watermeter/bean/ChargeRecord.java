/*
 * Reply for a paged record list: reResult wraps a pageCount and one page of entries, each with an
 * int amount, a charge_time string and a channel string.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class ChargeRecord extends BaseResultBean {
    private ReResultBean reResult;

    public ReResultBean getReResult() {
        return reResult;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    /**
     * The page data sits one level down, so a caller reads getReResult().getPageList() and must
     * null-check reResult first.
     */
    public static class ReResultBean {
        /**
         * pageCount is a separate field from pageList and is not derived from its size.
         */
        private int pageCount;
        private List<PageListBean> pageList;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public static class PageListBean {
            private int amount;
            /**
             * The underscore name gives the accessors getCharge_time and setCharge_time, and the
             * time stays an unparsed string.
             */
            private String charge_time;
            private String channel;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getCharge_time() {
                return charge_time;
            }

            public void setCharge_time(String charge_time) {
                this.charge_time = charge_time;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }
        }
    }
}
