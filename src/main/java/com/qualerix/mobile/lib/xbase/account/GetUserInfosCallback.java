/*
 * Adapts a response from the API layer to IUserInfoResultCallback. A request failure and a
 * response whose isSuccess is false both end in onUserInfoFailed with their code and message. Only
 * a successful response passes its string result on to onUserInfoSucceed.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * Passes the stored user infos (JSON) to the caller.
 */
final class GetUserInfosCallback implements RKRapiResponseCallback {

    final UserInfoManager manager;
    final IUserInfoResultCallback callback;

    GetUserInfosCallback(UserInfoManager manager, IUserInfoResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        if (!response.isSuccess()) {
            callback.onUserInfoFailed(response.getErrorCode(), response.getErrorMsg());
            // The return keeps a failed response from also reporting success.
            return;
        }
        callback.onUserInfoSucceed(response.getStringResult());
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        callback.onUserInfoFailed(errorCode, errorMsg);
    }
}
