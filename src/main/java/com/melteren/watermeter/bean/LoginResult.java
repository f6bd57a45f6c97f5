/*
 * Result of a login, holding the user id, token strings, profile text, several URL strings and
 * integer level, role and count fields. It also overrides the inherited retCode and retMsg
 * accessors, which read and write fields declared in BaseResultBean, so those fields must stay
 * visible to this subclass. Every accessor simply stores or returns its field.
 */
package com.melteren.watermeter.bean;

public class LoginResult extends BaseResultBean {

    /**
     * Here reResult is a primitive int, unlike most result beans that hold an object under this
     * name, so it reads 0 when it is never set.
     */
    private int reResult;
    private int userId;
    private String token;
    private String rongToken;
    private String loginName;
    private String nickname;
    private String headImgURL;
    private String signature;
    private int loginTimes;
    private String tuyaUserId;
    private String inviteCode;
    private int userLevel;
    private String userLevelLogoURL;
    private String adminSipURL;
    private String listenBroadcastURL;
    private String pushStreamURL;
    /**
     * Primitive int fields such as userId, loginTimes, userLevel and userRole default to 0 when
     * never set, so 0 also stands for absent.
     */
    private int userRole;


    public String getTuyaUserId() {
        return tuyaUserId;
    }

    public void setTuyaUserId(String tuyaUserId) {
        this.tuyaUserId = tuyaUserId;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getReResult() {
        return reResult;
    }

    public void setReResult(int reResult) {
        this.reResult = reResult;
    }

    /**
     * Returns the inherited retCode field directly and behaves like the base accessor it
     * overrides.
     */
    @Override
    public String getRetCode() {
        return retCode;
    }

    @Override
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @Override
    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelLogoURL() {
        return userLevelLogoURL;
    }

    public void setUserLevelLogoURL(String userLevelLogoURL) {
        this.userLevelLogoURL = userLevelLogoURL;
    }

    public String getAdminSipURL() {
        return adminSipURL;
    }

    public void setAdminSipURL(String adminSipURL) {
        this.adminSipURL = adminSipURL;
    }

    public String getListenBroadcastURL() {
        return listenBroadcastURL;
    }

    public void setListenBroadcastURL(String listenBroadcastURL) {
        this.listenBroadcastURL = listenBroadcastURL;
    }

    public String getPushStreamURL() {
        return pushStreamURL;
    }

    public void setPushStreamURL(String pushStreamURL) {
        this.pushStreamURL = pushStreamURL;
    }
}
