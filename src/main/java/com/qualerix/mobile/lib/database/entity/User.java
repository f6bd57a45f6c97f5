/*
 * Plain mutable record of one account and its login tokens. Each setter stores the value exactly
 * as given, with no checks.
 */
package com.qualerix.mobile.lib.database.entity;

/**
 * The logged-in account as stored on the phone.
 */
public class User {

    private String userId;
    private String userName;
    /**
     * Kept exactly as passed to setPassWord; nothing in this class changes it.
     */
    private String passWord;
    /**
     * The token fields start as null until their setters are called.
     */
    private String accessToken;
    private String refreshToken;
    /**
     * Starts at 0; this class does no arithmetic with it.
     */
    private long expiresIn;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
