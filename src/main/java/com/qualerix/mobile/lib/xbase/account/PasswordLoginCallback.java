/*
 * Handles the token endpoint's reply to a password login. A non-empty body is parsed into
 * LoginResultBean. If parsing works and the bean is valid, a new User is built from the tokens
 * plus the name and password the caller logged in with, then saved to SceneSampleStore. The
 * account manager is refreshed, an account event is posted, and success is posted to the listener.
 * Empty, unparseable or invalid replies fail at once with LOGIN_FAILED, and transport failures go
 * through PasswordLoginFailedTask; both failure paths also send a report through UtUmenHelper.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.xbase.store.SceneSampleStore;
import com.qualerix.mobile.lib.xbase.ut_umen.UtUmenHelper;

final class PasswordLoginCallback implements HttpCallback<String> {

    final ILoginResultCallback callback;
    /**
     * Kept from the request; the stored user takes its name and password from here, not from the
     * reply.
     */
    final String userName;
    final String password;

    PasswordLoginCallback(ILoginResultCallback callback,
                          String userName,
                          String password) {
        this.callback = callback;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onSucceed(String data) {
        Logger.i("The login is succeed.");
        if (TextUtils.isEmpty(data)) {
            Logger.e("Login failed.");
            // Called directly, not posted, so this failure reaches the listener on the thread
            // running onSucceed, unlike the success path.
            callback.onLoginFailed("LOGIN_FAILED", "The login response is invalid.");
            UtUmenHelper.report("The login response data is null");
            return;
        }
        LoginResultBean loginResultBean = JsonUtils.fromJson(data, LoginResultBean.class);
        // A null result from fromJson and a bean that fails isValid are both handled as an invalid
        // response.
        if (loginResultBean == null || !loginResultBean.isValid()) {
            Logger.e("Login failed.");
            callback.onLoginFailed("LOGIN_FAILED", "The login response is invalid.");
            UtUmenHelper.report("The login response data is null");
            return;
        }

        // 存储后台返回的用户信息
        com.qualerix.mobile.lib.database.entity.User loggedUser = new User();
        loggedUser.setUserId(loginResultBean.getUser_id());
        loggedUser.setAccessToken(loginResultBean.getAccess_token());
        loggedUser.setRefreshToken(loginResultBean.getRefresh_token());
        // Stored as an absolute expiry in seconds, one hour before the real one, not as the raw
        // lifetime.
        loggedUser.setExpiresIn(AccountApiHelper.calcExpiresAt(loginResultBean.getExpires_in()));
        loggedUser.setUserName(userName);
        loggedUser.setPassWord(password);

        SceneSampleStore.open();
        // Saved before updateAccountInfo and the account event, so both run only after the new
        // user is in the store.
        SceneSampleStore.saveUser(loggedUser);

        // 更新用户信息和调用登录后的回调接口
        RKAccountManager.getInstance().updateAccountInfo();
        AccountApiHelper.postAccountEvent();
        // The listener is told last, after the store, the account manager and the event task have
        // been handled.
        BackgroundExecutor.getInstance().post(new PasswordLoginSucceedTask(this));
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("The login failed, errorCode: " + errorCode + " ,ErrorMsg: " + errorMsg);
        // The task derives a code from errorMsg, so the transport errorCode is not passed on and
        // appears only in the log above.
        BackgroundExecutor.getInstance().post(new PasswordLoginFailedTask(this, errorMsg));
        UtUmenHelper.report(errorMsg);
    }

    /**
     * Runs the same validation, storage and notification steps as onSucceed on the given body.
     */
    private void handleLoginResponse(String data) {
        Logger.i("The login is succeed.");
        if (TextUtils.isEmpty(data)) {
            Logger.e("Login failed.");
            callback.onLoginFailed("LOGIN_FAILED", "The login response is invalid.");
            UtUmenHelper.report("The login response data is null");
            return;
        }
        LoginResultBean loginResultBean = JsonUtils.fromJson(data, LoginResultBean.class);
        if (loginResultBean == null || !loginResultBean.isValid()) {
            Logger.e("Login failed.");
            callback.onLoginFailed("LOGIN_FAILED", "The login response is invalid.");
            UtUmenHelper.report("The login response data is null");
            return;
        }

        // 存储后台返回的用户信息
        com.qualerix.mobile.lib.database.entity.User loggedUser = new User();
        loggedUser.setUserId(loginResultBean.getUser_id());
        loggedUser.setAccessToken(loginResultBean.getAccess_token());
        loggedUser.setRefreshToken(loginResultBean.getRefresh_token());
        loggedUser.setExpiresIn(AccountApiHelper.calcExpiresAt(loginResultBean.getExpires_in()));
        loggedUser.setUserName(userName);
        loggedUser.setPassWord(password);

        SceneSampleStore.open();
        SceneSampleStore.saveUser(loggedUser);

        // 更新用户信息和调用登录后的回调接口
        RKAccountManager.getInstance().updateAccountInfo();
        AccountApiHelper.postAccountEvent();
        BackgroundExecutor.getInstance().post(new PasswordLoginSucceedTask(this));
    }
}
