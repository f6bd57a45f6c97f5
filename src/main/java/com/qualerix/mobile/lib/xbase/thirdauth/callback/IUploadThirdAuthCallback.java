package com.qualerix.mobile.lib.xbase.thirdauth.callback;

/**
 * Outcome of uploading third-party auth data.
 */
public interface IUploadThirdAuthCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);
}
