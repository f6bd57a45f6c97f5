package com.qualerix.mobile.lib.xbase.account.callback;

/**
 * Outcome of a logout.
 */
public interface ILogoutResultCallback {

    void onLogoutSucceed();

    void onLogoutFailed(String errorCode, String errorMsg);
}
