/*
 * Request body for a binding call, adding string credentials and identifiers plus two int
 * selectors to the inherited userId and token.
 */
package com.melteren.watermeter.bean;

public class BindPhone extends BaseRequestBean {
    private String bindId;
    private String captcha;
    /**
     * password and captcha are held as plain strings exactly as set; nothing here hashes, masks or
     * clears them.
     */
    private String password;
    /**
     * bindType is a String while platform and operate are ints, so an unset bindType is null but
     * an unset platform or operate is 0.
     */
    private String bindType;
    private int platform;
    private int operate;
    private String bindNickname;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public String getBindNickname() {
        return bindNickname;
    }

    public void setBindNickname(String bindNickname) {
        this.bindNickname = bindNickname;
    }
}
