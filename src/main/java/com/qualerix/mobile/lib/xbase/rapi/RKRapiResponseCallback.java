package com.qualerix.mobile.lib.xbase.rapi;

/**
 * Outcome of one RAPI call.
 */
public interface RKRapiResponseCallback {

    void onSucceed(RKRapiResponse response);

    void onFailed(String errorCode, String errorMsg);
}
