/*
 * Reply listing lock users, each entry holding a string userId, a userName and int userType and
 * keyType codes.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

public class GetLockUserListResultBean extends BaseResultBean {

    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Entries implement Serializable themselves, so a single UserListBean can be serialized apart
     * from the reply.
     */
    public static class UserListBean implements Serializable {

        /**
         * This userId is a String and belongs to the entry; it is not the int userId of
         * BaseRequestBean, which this reply does not inherit.
         */
        private String userId;
        private String userName;
        private int userType;
        private int keyType;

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

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getKeyType() {
            return keyType;
        }

        public void setKeyType(int keyType) {
            this.keyType = keyType;
        }
    }
}
