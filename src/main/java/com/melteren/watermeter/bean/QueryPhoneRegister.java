/*
 * Request bean adding one String, bindId, to BaseRequestBean; it is null until set.
 */
package com.melteren.watermeter.bean;

public class QueryPhoneRegister extends BaseRequestBean {
    private String bindId;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
