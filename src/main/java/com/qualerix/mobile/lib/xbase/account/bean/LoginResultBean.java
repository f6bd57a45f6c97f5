package com.qualerix.mobile.lib.xbase.account.bean;

import android.text.TextUtils;

/**
 * The token answer of the account server.
 */
public class LoginResultBean {

    private String user_id;
    private String access_token;
    private String refresh_token;
    private long expires_in;

    public String getUser_id() {
        return user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    /**
     * A usable answer carries a user id and an access token.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(access_token);
    }
}
