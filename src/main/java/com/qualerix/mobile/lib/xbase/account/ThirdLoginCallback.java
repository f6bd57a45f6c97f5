/*
 * Handles the reply to a third-party bind login and follows the same path as the password login. A
 * valid LoginResultBean becomes a new User saved to SceneSampleStore; then the account manager is
 * refreshed, an account event is posted and success is posted to the listener. The stored user
 * name is the company user id from the request bean, and no password is set. Empty or invalid
 * replies fail at once with ACCOUNT_LOGIN_FAILED, and transport failures are posted through
 * ThirdLoginFailedTask. No path here sends a UtUmenHelper report.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.xbase.store.SceneSampleStore;

final class ThirdLoginCallback implements HttpCallback<String> {

    final ILoginResultCallback callback;
    /**
     * Request parameters, kept so the stored user can take its name from them.
     */
    final ThirdLoginBean bean;

    ThirdLoginCallback(ILoginResultCallback callback, ThirdLoginBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onSucceed(String data) {
        Logger.i("The login is succeed.");
        if (TextUtils.isEmpty(data)) {
            Logger.e("Login failed.");
            // Called on the current thread, not posted, unlike success and transport failure.
            callback.onLoginFailed("ACCOUNT_LOGIN_FAILED", "The login response is invalid.");
            return;
        }
        LoginResultBean loginResultBean = JsonUtils.fromJson(data, LoginResultBean.class);
        // A null parse result and a bean that fails isValid are handled the same way.
        if (loginResultBean == null || !loginResultBean.isValid()) {
            Logger.e("Login failed.");
            callback.onLoginFailed("ACCOUNT_LOGIN_FAILED", "The login response is invalid.");
            return;
        }

        // 存储后台返回的用户信息
        com.qualerix.mobile.lib.database.entity.User loggedUser = new User();
        loggedUser.setUserId(loginResultBean.getUser_id());
        loggedUser.setAccessToken(loginResultBean.getAccess_token());
        loggedUser.setRefreshToken(loginResultBean.getRefresh_token());
        // Absolute expiry in seconds, set one hour before the server's lifetime ends.
        loggedUser.setExpiresIn(AccountApiHelper.calcExpiresAt(loginResultBean.getExpires_in()));

        // 第三方登录不存在用户名和密码
        loggedUser.setUserName(bean.getCompanyUserId());

        SceneSampleStore.open();
        // Saved before updateAccountInfo and the account event, so both run only after the new
        // user is stored.
        SceneSampleStore.saveUser(loggedUser);

        // 更新用户信息和调用登录后的回调接口
        RKAccountManager.getInstance().updateAccountInfo();
        AccountApiHelper.postAccountEvent();
        BackgroundExecutor.getInstance().post(new ThirdLoginSucceedTask(this));
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("The login failed, errorCode: " + errorCode + " ,ErrorMsg: " + errorMsg);
        // Only the message is kept; ThirdLoginFailedTask derives the code from it.
        BackgroundExecutor.getInstance().post(new ThirdLoginFailedTask(this, errorMsg));
    }

    /**
     * Runs the same validation, storage and notification steps as onSucceed on the given body.
     */
    private void handleLoginResponse(String data) {
        Logger.i("The login is succeed.");
        if (TextUtils.isEmpty(data)) {
            Logger.e("Login failed.");
            callback.onLoginFailed("ACCOUNT_LOGIN_FAILED", "The login response is invalid.");
            return;
        }
        LoginResultBean loginResultBean = JsonUtils.fromJson(data, LoginResultBean.class);
        if (loginResultBean == null || !loginResultBean.isValid()) {
            Logger.e("Login failed.");
            callback.onLoginFailed("ACCOUNT_LOGIN_FAILED", "The login response is invalid.");
            return;
        }

        // 存储后台返回的用户信息
        com.qualerix.mobile.lib.database.entity.User loggedUser = new User();
        loggedUser.setUserId(loginResultBean.getUser_id());
        loggedUser.setAccessToken(loginResultBean.getAccess_token());
        loggedUser.setRefreshToken(loginResultBean.getRefresh_token());
        loggedUser.setExpiresIn(AccountApiHelper.calcExpiresAt(loginResultBean.getExpires_in()));

        // 第三方登录不存在用户名和密码
        loggedUser.setUserName(bean.getCompanyUserId());

        SceneSampleStore.open();
        SceneSampleStore.saveUser(loggedUser);

        // 更新用户信息和调用登录后的回调接口
        RKAccountManager.getInstance().updateAccountInfo();
        AccountApiHelper.postAccountEvent();
        BackgroundExecutor.getInstance().post(new ThirdLoginSucceedTask(this));
    }

}
