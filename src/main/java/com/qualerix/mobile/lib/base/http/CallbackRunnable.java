/*
 * Runs a success callback on a background thread. It hands over the raw response text, or, for a
 * non-null type other than String, the text parsed by JsonUtils.
 */
package com.qualerix.mobile.lib.base.http;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;

import java.lang.reflect.Type;

final class CallbackRunnable implements Runnable {
    final HttpClient outer;
    final HttpCallback callback;
    final String body;
    final Type type;

    CallbackRunnable(HttpClient outer, Type type, HttpCallback callback, String body) {
        this.outer = outer;
        this.type = type;
        this.callback = callback;
        this.body = body;
    }

    @Override
    public final void run() {
        // Same type rule as deliverSuccess uses on the direct path, so either path gives the
        // callback the same kind of value.
        if (type != null && !String.class.equals(type)) {
            callback.onSucceed(JsonUtils.fromJson(body, type));
        } else {
            callback.onSucceed(body);
        }
    }
}
