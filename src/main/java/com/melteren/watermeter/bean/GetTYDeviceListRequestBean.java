/*
 * Request adding one token string to whatever BaseRequestBean holds.
 */
package com.melteren.watermeter.bean;

public class GetTYDeviceListRequestBean extends BaseRequestBean {

    private String tuyaToken;

    public String getTuyaToken() {
        return tuyaToken;
    }

    public void setTuyaToken(String tuyaToken) {
        this.tuyaToken = tuyaToken;
    }


}
