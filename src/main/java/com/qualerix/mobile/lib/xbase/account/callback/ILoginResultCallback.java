package com.qualerix.mobile.lib.xbase.account.callback;

/**
 * Outcome of a login.
 */
public interface ILoginResultCallback {

    void onLoginSucceed();

    void onLoginFailed(String errorCode, String errorMsg);
}
