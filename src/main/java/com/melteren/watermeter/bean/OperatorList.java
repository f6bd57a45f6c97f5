/*
 * Response bean whose reResult holds a list of ReResultBean entries, each pairing a user name with
 * an area as plain strings, alongside whatever BaseResultBean carries.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class OperatorList extends BaseResultBean {

    /**
     * Null until set; the getter hands back this same list, so changes made to it show in the
     * bean.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {

        private String userName;
        private String area;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
