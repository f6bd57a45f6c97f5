/*
 * Fixed set of five partner-login values, all set once in the constructor and read back through
 * getters. invalid tells the caller whether any of them is missing.
 */
package com.qualerix.mobile.lib.entity.bean.account;

import android.text.TextUtils;

/**
 * Parameters of a login with a partner company's user.
 */
public class ThirdLoginBean {

    private String accessKey;
    private String companyUserId;
    private String token;
    private String timestamp;
    private String sign;

    public ThirdLoginBean(String accessKey, String companyUserId, String token, String timestamp, String sign) {
        this.accessKey = accessKey;
        this.companyUserId = companyUserId;
        this.token = token;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * True when a parameter the server needs is missing.
     */
    public boolean invalid() {
        // TextUtils.isEmpty is true for null or "", so a sign of "" makes the bean invalid, while
        // a blank " " passes.
        return TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(companyUserId)
                || TextUtils.isEmpty(token) || TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(sign);
    }
}
