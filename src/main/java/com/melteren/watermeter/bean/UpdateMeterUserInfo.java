/*
 * Request bean that wraps a single nested ReParam holding a meter's user details: meter id, area
 * id, user name, address, idCard, meter number and mobile. The outer bean only keeps the
 * reference, so callers build a ReParam, fill it in and then pass it to setReParam.
 */
package com.melteren.watermeter.bean;

public class UpdateMeterUserInfo extends BaseRequestBean {
    /**
     * Null until setReParam is called.
     */
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    /**
     * meterId and areaId are int primitives that read 0 when unset, while the five strings stay
     * null; no format check is made on any of them, the mobile number included.
     */
    public static class ReParam {
        private int meterId;
        private int areaId;
        private String userName;
        private String address;
        private String idCard;
        private String meterNo;
        private String mobile;

        public int getMeterId() {
            return meterId;
        }

        public void setMeterId(int meterId) {
            this.meterId = meterId;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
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

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
