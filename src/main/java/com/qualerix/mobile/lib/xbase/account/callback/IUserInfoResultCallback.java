package com.qualerix.mobile.lib.xbase.account.callback;

/**
 * Outcome of reading or storing the user infos.
 */
public interface IUserInfoResultCallback {

    void onUserInfoSucceed(String info);

    void onUserInfoFailed(String errorCode, String errorMsg);
}
