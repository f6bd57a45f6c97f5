package com.qualerix.mobile.lib.xbase.thirdauth.callback;

/**
 * Outcome of unbinding a third-party auth.
 */
public interface IUnbindAuthCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);
}
