package com.qualerix.mobile.lib.xbase.settings.callback;

/**
 * Outcome of sending a feedback.
 */
public interface IFeedbackCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);
}
