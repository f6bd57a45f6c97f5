/*
 * Request bean that adds a loginName and a captcha string to BaseRequestBean's fields, with plain
 * accessors and no checks on either.
 */
package com.melteren.watermeter.bean;

public class UpdatePhoneNumber extends BaseRequestBean {
    private String loginName;
    private String captcha;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
