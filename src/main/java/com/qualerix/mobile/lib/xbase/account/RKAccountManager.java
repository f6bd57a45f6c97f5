/*
 * Acts as the process-wide account holder. Login and logout requests go to AccountApiHelper or
 * ThirdLoginRequest. The token, user id and refresh token are read from a User that
 * updateAccountInfo loads from SceneSampleStore into a volatile field. isLogin, getSession and
 * getAccountId all derive from that one User. After clear, or before the first load, they report
 * logged out and null ids.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.AppContextHolder;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.store.SceneSampleStore;

import java.security.MessageDigest;

/**
 * The account of the SDK: logs in and out and keeps the stored user's token in memory.
 */
public final class RKAccountManager {

    private static volatile RKAccountManager instance;

    private volatile User user;

    private RKAccountManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static RKAccountManager getInstance() {
        if (instance == null) {
            synchronized (RKAccountManager.class) {
                if (instance == null) {
                    instance = new RKAccountManager();
                }
            }
        }
        return instance;
    }

    public void passwordLogin(@NonNull String userName, @NonNull String password,
                              @NonNull ILoginResultCallback callback) {
        AccountApiHelper.passwordLogin(userName, password, callback);
    }

    /**
     * Logs in with the app's own user token: the cloud binds it to a Qualerix account of the app's
     * access key. Without a company user id the token stands for it.
     */
    public void tokenLogin(@NonNull String token, String companyUserId, @NonNull ILoginResultCallback callback) {
        // A null or empty companyUserId falls back to the token, e.g. token "abc" with no company
        // id gives userId "abc".
        String userId = TextUtils.isEmpty(companyUserId) ? token : companyUserId;
        // Seconds, since the integer division drops the milliseconds: 12345678 ms becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String accessKey = AppContextHolder.getAccessKey();
        // The sign is the hex MD5 of access key, user id, token, timestamp and client secret,
        // joined in this order with no separator. Any other order or a separator gives a different
        // sign.
        String sign = md5(accessKey + userId + token + timestamp + AppContextHolder.getClientSecret());
        ThirdLoginRequest.login(new ThirdLoginBean(accessKey, userId, token, timestamp, sign), callback);
    }

    public void logout(@NonNull ILogoutResultCallback callback) {
        AccountApiHelper.logout(callback);
    }

    public void refreshToken(@NonNull IRefreshTokenCallback callback) {
        User current = user;
        // Fails locally with code "-1" when no user is loaded or it has no refresh token, without
        // sending a request.
        if (current == null || TextUtils.isEmpty(current.getRefreshToken())) {
            callback.onRefreshTokenFailed("-1", "The refresh token is empty.");
            return;
        }
        AccountApiHelper.refreshToken(current.getRefreshToken(), callback);
    }

    /**
     * Reloads the stored user into memory.
     */
    public void updateAccountInfo() {
        SceneSampleStore.open();
        // Replaces the in-memory user; if the store gives null, the manager reads as logged out.
        user = SceneSampleStore.loadUser();
        Logger.d("Update the account info, userId: ", user == null ? null : user.getUserId());
    }

    public User requestUserAccount() {
        return user;
    }

    public void clear() {
        // After this getToken returns null, so isLogin stays false until updateAccountInfo runs
        // again.
        user = null;
    }

    public boolean isLogin() {
        // True only for a non-empty access token; a loaded user with an empty token counts as
        // logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        // Reading the volatile field once keeps the null check and the getter call on the same
        // object even if clear runs concurrently.
        User current = user;
        return current == null ? null : current.getAccessToken();
    }

    public String getSession() {
        return getToken();
    }

    public String getUid() {
        User current = user;
        return current == null ? null : current.getUserId();
    }

    public String getAccountId() {
        return getUid();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff prints negative bytes as two hex digits, e.g. byte -1 becomes
                // "ff", so the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure yields an empty string instead of an exception.
            return "";
        }
    }
}
