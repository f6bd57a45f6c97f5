/*
 * Password permission response: a list of PwdAuth entries, each pairing a display name with an int
 * permission value, on top of the BaseResultBean fields.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

/**
 * 密码权限响应
 *
 */
public class PwdAuthList extends BaseResultBean{
    private List<PwdAuth> pwdAuthList;

    public List<PwdAuth> getPwdAuthList() {
        return pwdAuthList;
    }

    public void setPwdAuthList(List<PwdAuth> pwdAuthList) {
        this.pwdAuthList = pwdAuthList;
    }

    public static class PwdAuth {
        private String authName;
        private int authValue;

        /**
         * This is the only constructor, so a PwdAuth is always created with both its name and its
         * value; the setters can change them later.
         */
        public PwdAuth(String authName, int authValue) {
            this.authName = authName;
            this.authValue = authValue;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public int getAuthValue() {
            return authValue;
        }

        public void setAuthValue(int authValue) {
            this.authValue = authValue;
        }
    }
}
