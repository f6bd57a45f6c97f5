/*
 * Plain bean with a no-argument constructor and a getter and setter for each field: login state,
 * tokens and profile of one account. UserCache holds the current instance and passes it to UserDao
 * for storage, so the fields must keep their names.
 */
package com.velravik.sdk.platform.cache;

/**
 * The platform account that is (or was) logged in. Field names are the column names UserDao
 * queries.
 */
public class User {

    private String accountName;
    private String password;
    private String user_id;
    /**
     * The login token; getUserToken returns this same field, so there is no separate user token to
     * set.
     */
    private String token;
    /**
     * Kept next to the login token and set only through setRefreshToken.
     */
    private String refresh_token;
    /**
     * UserCache.release sets this to false when the user logs out.
     */
    private boolean is_login;
    private String alias;
    private String photo_url;
    private String sign;
    /**
     * Stored as a long and only read or written through its getter and setter here.
     */
    private long last_login_time;
    /**
     * An int flag whose getter and setter keep the column name in their own names.
     */
    private int is_perfect;

    public User() {
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refresh_token = refreshToken;
    }

    /**
     * The access token devices are opened with; it is the login token.
     */
    public String getUserToken() {
        // Returns the same value as getToken; setting either means calling setToken.
        return token;
    }

    public boolean isLogin() {
        return is_login;
    }

    public void setLogin(boolean login) {
        this.is_login = login;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhotoUrl() {
        return photo_url;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photo_url = photoUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getLastLoginTime() {
        return last_login_time;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.last_login_time = lastLoginTime;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int isPerfect) {
        this.is_perfect = isPerfect;
    }
}
