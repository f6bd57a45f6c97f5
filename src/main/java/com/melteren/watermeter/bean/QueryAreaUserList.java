/*
 * Request bean that nests its filter values in reParam: an area id plus meter number, mobile and
 * user name strings, sent alongside whatever BaseRequestBean carries.
 */
package com.melteren.watermeter.bean;

public class QueryAreaUserList extends BaseRequestBean {
    /**
     * Null until setReParam is called; callers fill a ReParamBean and attach it here.
     */
    private ReParamBean reParam;

    public ReParamBean getReParam() {
        return reParam;
    }

    public void setReParam(ReParamBean reParam) {
        this.reParam = reParam;
    }

    public static class ReParamBean {
        /**
         * An int, so an unset area id reads 0, whereas the unset string fields stay null.
         */
        private int areaId;
        private String meterNo;
        private String mobile;
        private String userName;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
