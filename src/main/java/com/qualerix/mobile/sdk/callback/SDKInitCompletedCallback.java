package com.qualerix.mobile.sdk.callback;

/**
 * Outcome of the SDK init.
 */
public interface SDKInitCompletedCallback {

    void onInitSuccess();

    void onInitFailed(String errorCode, String errorMsg);
}
