package com.melteren.watermeter.bean;

/**
 * reParam of the SMS code requests: the phone number, and the code when one is checked.
 */
public class ReParam {
    private String mobile;
    private String captcha;

    public ReParam(String mobile) {
        this.mobile = mobile;
    }

    public ReParam(String mobile, String captcha) {
        this.mobile = mobile;
        this.captcha = captcha;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
