/*
 * Builds and enqueues the account HTTP calls. Password login and token refresh both post to the
 * token endpoint with different grant types, and logout posts the session to the revoke endpoint
 * after wiping local account data. Each request passes its reply to its own callback object
 * (PasswordLoginCallback, RefreshTokenCallback, LogoutCallback), which parses it and notifies the
 * caller. Those callbacks use calcExpiresAt to turn a lifetime into a stored expiry, and the login
 * callbacks call postAccountEvent after a new user is saved. All methods are static, and the
 * private constructor keeps the class from being instantiated.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.xbase.AppContextHolder;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigManager;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.store.SceneSampleStore;

final class AccountApiHelper {

    /**
     * Token endpoint shared by password login and refresh; the grant_type body field tells the two
     * requests apart.
     */
    private static final String TOKEN_PATH = "/oauth/token.do";
    private static final String REVOKE_PATH = "/oauth/revoke.do";

    private AccountApiHelper() {
    }

    /**
     * 用户名密码登录
     * @param userName 用户名
     * @param password 密码
     * @param callback 登录后的回调接口
     */
    static void passwordLogin(@NonNull String userName,
                              @NonNull String password,
                              @NonNull ILoginResultCallback callback) {
        Logger.d("Start to login.");
        // The returned instance is discarded; the call only runs for its effect before the base
        // URL is read, the same pattern the other requests here follow.
        ConfigManager.getInstance();
        HttpClient.newGenericRequestBuilder()
                .url(ServerConfig.getBaseUrl() + TOKEN_PATH)
                .putBody("grant_type", "password")
                .putBody("client_id", AppContextHolder.getClientId())
                .putBody("client_secret", AppContextHolder.getClientSecret())
                .putBody("client_type", 1)
                .putBody("device_id", SystemUtils.getIMEI())
                .putBody("username", userName)
                .putBody("password", password)
                .build()
                .enqueue(new PasswordLoginCallback(callback, userName, password));
    }

    /**
     * 刷新令牌
     * @param refreshToken 需要刷新的Token
     * @param callback 刷新后的结果回调接口
     */
    static void refreshToken(@NonNull String refreshToken, @NonNull IRefreshTokenCallback callback) {
        ConfigManager.getInstance();
        HttpClient.newGenericRequestBuilder()
                .url(ServerConfig.getBaseUrl() + TOKEN_PATH)
                .putBody("grant_type", "refresh_token")
                .putBody("client_id", AppContextHolder.getClientId())
                .putBody("client_secret", AppContextHolder.getClientSecret())
                .putBody("refresh_token", refreshToken)
                .build()
                .enqueue(new RefreshTokenCallback(callback));
    }

    /**
     * 注销账户
     * @param callback 注销后的结果回调接口
     */
    static void logout(@NonNull ILogoutResultCallback callback) {
        Logger.d("Start to logout the account.");
        // Captured before the clearing steps below, so the revoke request carries the session that
        // was held when logout began.
        String accessToken = RKAccountManager.getInstance().getSession();

        // 清除本地存储的信息
        SceneSampleStore.open();
        // Local data is wiped before any network call, so the device is logged out locally whether
        // the revoke request fails, succeeds or is never sent.
        SceneSampleStore.clear();

        // 清除AppContextHolder中保存的信息
        AppContextHolder.clearContext();

        // With no session, nothing is sent and the callback is not invoked; only a warning is
        // logged.
        if (TextUtils.isEmpty(accessToken)) {
            Logger.w("The session is empty.");
        } else {
            ConfigManager.getInstance();
            HttpClient.newGenericRequestBuilder()
                    .url(ServerConfig.getBaseUrl() + REVOKE_PATH)
                    .putBody("client_id", "YOUR_CLIENT_ID")
                    .putBody("client_secret", "YOUR_CLIENT_SECRET")
                    .putBody("token", accessToken)
                    .build()
                    .enqueue(new LogoutCallback(callback));
        }
    }

    /**
     * 发送账户切换的事件
     */
    static void postAccountEvent() {
        // The task runs on the background executor, so the caller does not wait for the event to
        // be sent.
        BackgroundExecutor.getInstance().execute(new AccountEventTask());
    }

    /**
     * 计算Token对应的过期时间
     * @param expiresIn 有效期（秒）
     * @return 过期时间戳（秒），提前一小时
     */
    static long calcExpiresAt(long expiresIn) {
        // The result is in seconds and one hour early. With the clock at 5,000,000 ms and
        // expiresIn 7200, it returns 5000 + 7200 - 3600 = 8600. A lifetime under 3600 gives a time
        // that is already in the past.
        return System.currentTimeMillis() / 1000 + expiresIn - 3600;
    }

}
