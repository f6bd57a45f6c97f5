package com.qualerix.mobile.lib.xbase.thirdauth.callback;

/**
 * Third-party auth info as the server sends it.
 */
public interface IGetThirdAuthInfoCallback {

    void onSucceed(String info);

    void onFailed(String errorCode, String errorMsg);
}
