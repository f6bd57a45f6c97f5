/*
 * Delivers one dispatcher result to a JsonCallback once it is posted to a handler, building the
 * response object at run time from the stored code, message and data.
 */
package com.d.a.a.a.jsbridge;

import org.json.JSONObject;

final class CallbackRunnable implements Runnable {

    final JsonCallback callback;

    final int code;

    final String message;

    final JSONObject data;

    CallbackRunnable(JsonCallback callback, int code, String message, JSONObject data) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public final void run() {
        // Any exception from building or delivering the response is caught and dropped, so it
        // never reaches the thread that runs the post.
        try {
            callback.onFinish(WifiStubDispatcher.buildResponse(code, message, data));
        } catch (Exception e) {
        }
    }
}
