/*
 * Registration request with a login name, captcha, password, nickname, operate type, invite code
 * and app package name on top of the base request fields. userSource, platform and appPackageName
 * start with defaults. The full constructor replaces two of those defaults and also sets the
 * inherited userId.
 */
package com.melteren.watermeter.bean;

/**
 * 用户注册
 */

public class RegisterBean extends BaseRequestBean {
    /**
     * The no-arg constructor keeps this default of 1, while the full constructor overwrites it
     * with its argument.
     */
    private int userSource = 1;//用户来源
    private String loginName;//注册手机号
    private String captcha;//验证码
    private String password;//密码
    private String nickname;//用户昵称
    private int operateType;//操作类型
    private String inviteCode;//邀请码

    /**
     * Fixed at 1, with no getter or setter in this class, and the full constructor does not change
     * it.
     */
    private int platform = 1;
    /**
     * Starts as an empty string rather than null. Passing null to the constructor or the setter
     * replaces that default with null.
     */
    private String appPackageName = "";//App标识

    public RegisterBean() {
    }

    /**
     * Takes every field except platform, which stays 1.
     */
    public RegisterBean(int userId, int userSource, String loginName, String captcha, String password, String nickname, int operateType, String inviteCode,String appPackageName) {
        // userId is not declared in this class, so it is a field inherited from BaseRequestBean
        // and set directly.
        this.userId = userId;
        this.userSource = userSource;
        this.loginName = loginName;
        this.captcha = captcha;
        this.password = password;
        this.nickname = nickname;
        this.operateType = operateType;
        this.inviteCode = inviteCode;
        this.appPackageName = appPackageName;
    }

    public int getUserSource() {
        return userSource;
    }

    public void setUserSource(int userSource) {
        this.userSource = userSource;
    }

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
