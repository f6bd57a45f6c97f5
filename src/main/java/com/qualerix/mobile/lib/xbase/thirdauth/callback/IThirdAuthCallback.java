package com.qualerix.mobile.lib.xbase.thirdauth.callback;

/**
 * Outcome of a third-party sign-in.
 */
public interface IThirdAuthCallback {
    void onSucceed();

    void onFailed(String errorCode, String errorMsg);

    void onCancel();
}
