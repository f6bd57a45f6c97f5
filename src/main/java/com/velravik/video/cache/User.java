package com.velravik.video.cache;

/**
 * A signed-in account as UserDao stores it (one row per account name; the columns are the field
 * names).
 */
public class User {
    private int id;
    private String accountName;
    private String password;
    private String user_id;
    private String token;
    private String alias;
    private String photo_url;
    private String sign;
    private long last_login_time;
    private boolean is_login;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isLogin() {
        return is_login;
    }

    public void setLogin(boolean login) {
        this.is_login = login;
    }
}
