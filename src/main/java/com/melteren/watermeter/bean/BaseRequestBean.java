/*
 * Base for request beans, whose subclasses inherit userId and token through these protected
 * fields.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseBean;

import java.io.Serializable;

/**
 * 请求的公共字段: 登录用户的 userId 与 token
 */
public class BaseRequestBean extends BaseBean implements Serializable {

    /**
     * userId defaults to 0 and token to null when a request is built without setting them.
     */
    protected int userId;
    protected String token;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
