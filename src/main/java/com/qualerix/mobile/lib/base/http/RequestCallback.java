/*
 * Receives OkHttp's result for one enqueued RequestCall and sorts it into a cancellation, a
 * transport or HTTP error, or a success, forwarding each case to the owning HttpClient.
 */
package com.qualerix.mobile.lib.base.http;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.RequestCall;
import com.qualerix.mobile.lib.base.util.Logger;

import okhttp3.Response;

import java.io.IOException;

final class RequestCallback implements okhttp3.Callback {
    final HttpClient outer;
    final HttpCallback callback;
    final RequestCall request;

    RequestCallback(HttpClient outer, RequestCall request, HttpCallback callback) {
        this.outer = outer;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Transport failures such as timeouts carry the fixed code "-1" and the exception's
        // message, which can be null.
        final String errorCode = "-1";
        final String errorMsg = e.getMessage();

        outer.notifyFailure(request, errorCode, errorMsg, callback);
    }

    @Override
    public final void onResponse(okhttp3.Call call, Response response) throws IOException {
        // A call cancelled after its response arrived closes the body and fails with the HTTP
        // status code, going straight to deliverFailure rather than through notifyFailure.
        if (call.isCanceled()) {
            Logger.e("RequestTag[" + request.getTag() + "] - The request has been cancelled.");
            if (response.body() != null) {
                response.body().close();
            }
            outer.deliverFailure(request,
                    String.valueOf(response.code()),
                    "The request has been cancelled.",
                    callback);
            return;
        }

        if (!response.isSuccessful()) {
            String responseStr;
            // The body text is assigned inside the condition, and an absent or empty body falls
            // back to a fixed message; for example, a 500 with no content yields code "500" and
            // "The request code error".
            if (response.body() != null && !TextUtils.isEmpty(responseStr = response.body().string())) {
            } else {
                responseStr = "The request code error";
            }
            final String errorCode = String.valueOf(response.code());
            final String errorMsg = responseStr;
            outer.notifyFailure(request, errorCode, errorMsg, callback);
            return;
        }

        // Only responses with a 2xx code reach handleSuccess.
        outer.handleSuccess(request, response, callback);
    }
}
