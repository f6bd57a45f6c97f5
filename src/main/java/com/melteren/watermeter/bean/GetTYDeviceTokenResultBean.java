/*
 * Result bean holding two separate tokens, token and sdkToken, next to BaseResultBean's fields;
 * each stays null until its setter runs.
 */
package com.melteren.watermeter.bean;

public class GetTYDeviceTokenResultBean extends BaseResultBean {

    private String token;
    private String sdkToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }
}
