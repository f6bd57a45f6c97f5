/*
 * Starts a third-party login by posting the caller's ThirdLoginBean to the bind endpoint;
 * ThirdLoginCallback handles the reply. The bean is checked first: an invalid one fails
 * synchronously with ACCOUNT_FAILED, and no request is sent. Unlike the password login, the body
 * carries client_id but no client_secret. It identifies the user by the access key, company user
 * id, token, timestamp and sign taken from the bean.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.xbase.AppContextHolder;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigManager;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

final class ThirdLoginRequest {

    private static final String BIND_PATH = "/thirdCompany/bind.do";

    private ThirdLoginRequest() {

    }

    /**
     * 第三方登录
     * @param thirdLoginBean 参数
     * @param callback 登录后的回调接口
     */
    static void login(@NonNull ThirdLoginBean thirdLoginBean,
                              @NonNull ILoginResultCallback callback) {
        Logger.d("Start to login.");
        // Fails before any network call, on the caller's thread.
        if (thirdLoginBean.invalid()) {
            callback.onLoginFailed("ACCOUNT_FAILED", "The params is invalid.");
        } else {
            // Return value unused; called before the base URL is read, as the other account
            // requests do.
            ConfigManager.getInstance();
            // The bean also goes to the callback, which takes the stored user name from it.
            HttpClient.newGenericRequestBuilder()
                    .url(ServerConfig.getBaseUrl() + BIND_PATH)
                    .putBody("grant_type", "password")
                    .putBody("client_type", 1)
                    .putBody("device_id", SystemUtils.getIMEI())
                    .putBody("client_id", AppContextHolder.getClientId())
                    .putBody("access_key", thirdLoginBean.getAccessKey())
                    .putBody("company_user_id", thirdLoginBean.getCompanyUserId())
                    .putBody("token", thirdLoginBean.getToken())
                    .putBody("timestamp", thirdLoginBean.getTimestamp())
                    .putBody("sign", thirdLoginBean.getSign())
                    .build()
                    .enqueue(new ThirdLoginCallback(callback, thirdLoginBean));
        }
    }
}
