/*
 * Carries one failure to an HttpCallback. The code and message are captured at construction, and
 * run passes them to onFailed on whichever thread runs it.
 */
package com.qualerix.mobile.lib.base.http;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;

/**
 * Background form of deliverFailure's delivery.
 */
final class FailureRunnable implements Runnable {
    final HttpClient outer;
    final HttpCallback callback;
    final String errorCode;
    final String errorMsg;

    FailureRunnable(HttpClient outer, HttpCallback callback, String errorCode, String errorMsg) {
        this.outer = outer;
        this.callback = callback;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        callback.onFailed(errorCode, errorMsg);
    }
}
