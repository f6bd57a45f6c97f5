package com.qualerix.mobile.lib.xbase.account.callback;

/**
 * Outcome of a security-code check.
 */
public interface ICheckScodeResultCallback {

    void onCheckScodeSucceed(String result);

    void onCheckScodeFailed(String errorCode, String errorMsg);
}
