/*
 * Result bean whose reResult describes one operator by userId, userName, mobile and headImgURL.
 */
package com.melteren.watermeter.bean;

public class OperatorDetails extends BaseResultBean {
    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public static class ReResult {
        /**
         * userId is a String here, unlike the numeric ids in the join-home beans, so comparing
         * them needs a conversion.
         */
        private String userId;
        private String userName;
        private String mobile;
        /**
         * headImgURL keeps this capitalisation and is a separate field from headImgFileUrl in
         * HeadImgUrl.
         */
        private String headImgURL;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getHeadImgURL() {
            return headImgURL;
        }

        public void setHeadImgURL(String headImgURL) {
            this.headImgURL = headImgURL;
        }
    }
}
