/*
 * Reply listing users, each entry pairing an int meterId and a meterNo with a userName and mobile,
 * after the inherited retCode and retMsg.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AreaUserList extends BaseResultBean {
    /**
     * Null until set; an empty list and a null list are distinct states a caller must handle
     * separately.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    /**
     * Each nested ReResultBean is its own class; this one is unrelated to the ReResultBean inside
     * ChargeRecord or CheckMeterNoList.
     */
    public static class ReResultBean {
        private int meterId;
        private String meterNo;
        private String userName;
        private String mobile;

        public int getMeterId() {
            return meterId;
        }

        public void setMeterId(int meterId) {
            this.meterId = meterId;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
