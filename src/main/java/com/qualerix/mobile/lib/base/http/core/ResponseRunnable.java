/*
 * Defers a parsed response's delivery to a background thread. BaseHttpRequest creates it with the
 * parsed result and queues it on BackgroundExecutor; run then calls the owner's deliverResult and
 * turns an IOException into a failure through HttpClient.
 */
package com.qualerix.mobile.lib.base.http.core;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.RequestCall;

import java.io.IOException;

final class ResponseRunnable implements Runnable {

    final BaseHttpRequest owner;
    final RequestCall request;
    /**
     * The parsed value of the owner's type parameter, stored as Object because the fields use raw
     * types.
     */
    final Object result;
    final HttpCallback callback;

    ResponseRunnable(BaseHttpRequest owner, RequestCall request, Object result, HttpCallback callback) {
        this.owner = owner;
        this.request = request;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // An IOException here is delivered to the callback as a failure.
            owner.deliverResult(request, result, callback);
        } catch (IOException e) {
            e.printStackTrace();
            HttpClient.getInstance().deliverFailure(request, e.getClass().getSimpleName(), e.getMessage(), callback);
        }
    }
}
