/*
 * Login request body: a login name and password, an int userSource, the app package name, and the
 * optional profile values nickname and headImgURL, added to BaseRequestBean's fields.
 */
package com.melteren.watermeter.bean;

public class LoginBean extends BaseRequestBean {
    private String loginName;
    private String password;
    /**
     * A primitive int, so an unset source reads as 0 rather than null.
     */
    private int userSource;
    private String appPackageName;
    /**
     * nickname and headImgURL stay null unless a caller sets them.
     */
    private String nickname;
    private String headImgURL;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserSource() {
        return userSource;
    }

    public void setUserSource(int userSource) {
        this.userSource = userSource;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }
}
