/*
 * Adds only a push channel identifier to what BaseRequestBean already carries; it stays null until
 * set.
 */
package com.melteren.watermeter.bean;

/**
 * 登录的时候传给服务器的信息
 */
public class TvLoginInfoUploadBean extends BaseRequestBean{
    private String pushChannelId;


    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(String pushChannelId) {
        this.pushChannelId = pushChannelId;
    }
}
