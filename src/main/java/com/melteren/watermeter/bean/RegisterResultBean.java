/*
 * Response bean adding account data to BaseResultBean: int user and home ids, plus token, login
 * name, nickname and head image URL strings.
 */
package com.melteren.watermeter.bean;

public class RegisterResultBean extends BaseResultBean {
    /**
     * Both ids are ints and read 0 when not set, so 0 cannot be told apart from a missing value.
     */
    private int userId;
    private int homeId;
    private String token;
    private String loginName;
    private String nickname;
    private String headImgURL;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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
