package com.qualerix.mobile.lib.xbase.account.callback;

/**
 * Outcome of a token refresh.
 */
public interface IRefreshTokenCallback {

    void onRefreshTokenSucceed();

    void onRefreshTokenFailed(String errorCode, String errorMsg);
}
