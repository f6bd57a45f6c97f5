/*
 * Request adding one push channel id string to whatever BaseRequestBean holds.
 */
package com.melteren.watermeter.bean;

public class LogoutRequestBean extends BaseRequestBean {

    private String pushChannelId;

    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(String pushChannelId) {
        this.pushChannelId = pushChannelId;
    }

}
