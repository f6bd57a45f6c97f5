package com.qualerix.mobile.lib.base.http.request;

import java.util.concurrent.Callable;

/**
 * Runs a request synchronously on the background executor, for RequestCall's timed execute.
 */
final class RequestCallTask<T> implements Callable<T> {
    final RequestCall requestCall;

    RequestCallTask(RequestCall requestCall) {
        this.requestCall = requestCall;
    }

    @Override
    public T call() {
        return requestCall.executeAs(null);
    }
}
