/*
 * Request body for adding a meter; the outer bean only wraps a ReParam, which holds the meter type
 * and number, qyId, priceId and the holder's address, mobile, card and userName.
 */
package com.melteren.watermeter.bean;

public class ManagerAddMeter extends BaseRequestBean {
    /**
     * Stays null until setReParam is called, and getReParam returns null until then.
     */
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    /**
     * Static nested class, so it can be built on its own with new ManagerAddMeter.ReParam(),
     * filled through its setters, then handed to setReParam.
     */
    public static class ReParam {
        /**
         * meterType, qyId and priceId are ints that read as 0 until set, which looks the same as
         * an explicit 0.
         */
        private int meterType;
        private String meterNo;
        private int qyId;
        private int priceId;
        private String address;
        private String mobile;
        private String card;
        private String userName;

        public int getMeterType() {
            return meterType;
        }

        public void setMeterType(int meterType) {
            this.meterType = meterType;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public int getQyId() {
            return qyId;
        }

        public void setQyId(int qyId) {
            this.qyId = qyId;
        }

        public int getPriceId() {
            return priceId;
        }

        public void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
