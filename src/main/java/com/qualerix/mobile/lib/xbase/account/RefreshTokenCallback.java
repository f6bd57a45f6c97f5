/*
 * Handles the token endpoint's reply to a refresh. A valid LoginResultBean updates the stored user
 * in place. The current user is loaded from SceneSampleStore, only its access token, refresh token
 * and expiry are replaced, and the record is written back with updateUser, so user id, name and
 * password keep their stored values. The account manager is then refreshed and success is posted
 * via RefreshTokenSucceedTask; unlike the login callbacks, no account event is posted. Empty or
 * invalid replies fail at once with code "-1", and transport errors are posted unchanged through
 * RefreshTokenFailedTask.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.xbase.store.SceneSampleStore;

final class RefreshTokenCallback implements HttpCallback<String> {

    final IRefreshTokenCallback callback;

    RefreshTokenCallback(IRefreshTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(String data) {
        Logger.i("Refresh the token is succeed.");

        if (TextUtils.isEmpty(data)) {
            Logger.e("Refresh the token failed.");
            // Reported directly on the calling thread, whereas success and transport failure are
            // posted as tasks.
            callback.onRefreshTokenFailed("-1", "REFRESH_TOKEN_RESPONSE_INVALID");
            return;
        }
        LoginResultBean loginResultBean = JsonUtils.fromJson(data, LoginResultBean.class);
        // A null parse result and a bean that fails isValid are treated alike.
        if (loginResultBean == null || !loginResultBean.isValid()) {
            Logger.e("Refresh the token failed.");
            callback.onRefreshTokenFailed("-1", "REFRESH_TOKEN_RESPONSE_INVALID");
            return;
        }
        // 更新本地存储的用户Token信息
        SceneSampleStore.open();
        // Loads the user saved by an earlier login; any field not set below keeps its stored
        // value.
        com.qualerix.mobile.lib.database.entity.User loggedUser = SceneSampleStore.loadUser();
        loggedUser.setAccessToken(loginResultBean.getAccess_token());
        loggedUser.setRefreshToken(loginResultBean.getRefresh_token());
        // Uses the same absolute expiry as login: seconds, one hour early.
        loggedUser.setExpiresIn(AccountApiHelper.calcExpiresAt(loginResultBean.getExpires_in()));

        SceneSampleStore.open();
        // Writes back the loaded record with updateUser, instead of saving a new one as the login
        // callbacks do.
        SceneSampleStore.updateUser(loggedUser);

        // 更新用户信息和调用刷新后的回调接口
        RKAccountManager.getInstance().updateAccountInfo();
        BackgroundExecutor.getInstance().post(new RefreshTokenSucceedTask(this));
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("Refresh the token failed, errorCode: " + errorCode + " ,errorMsg: " + errorMsg);
        // The code and message reach the listener unchanged.
        BackgroundExecutor.getInstance().post(new RefreshTokenFailedTask(this, errorCode, errorMsg));
    }

    /**
     * Runs the same validation, in-place token update and notification steps as onSucceed.
     */
    private void handleRefreshResponse(String data) {
        Logger.i("Refresh the token is succeed.");

        if (TextUtils.isEmpty(data)) {
            Logger.e("Refresh the token failed.");
            callback.onRefreshTokenFailed("-1", "REFRESH_TOKEN_RESPONSE_INVALID");
            return;
        }
        LoginResultBean loginResultBean = JsonUtils.fromJson(data, LoginResultBean.class);
        if (loginResultBean == null || !loginResultBean.isValid()) {
            Logger.e("Refresh the token failed.");
            callback.onRefreshTokenFailed("-1", "REFRESH_TOKEN_RESPONSE_INVALID");
            return;
        }
        // 更新本地存储的用户Token信息
        SceneSampleStore.open();
        com.qualerix.mobile.lib.database.entity.User loggedUser = SceneSampleStore.loadUser();
        loggedUser.setAccessToken(loginResultBean.getAccess_token());
        loggedUser.setRefreshToken(loginResultBean.getRefresh_token());
        loggedUser.setExpiresIn(AccountApiHelper.calcExpiresAt(loginResultBean.getExpires_in()));

        SceneSampleStore.open();
        SceneSampleStore.updateUser(loggedUser);

        // 更新用户信息和调用刷新后的回调接口
        RKAccountManager.getInstance().updateAccountInfo();
        BackgroundExecutor.getInstance().post(new RefreshTokenSucceedTask(this));
    }
}
