package com.qualerix.mobile.lib.base.http;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.RequestCall;
import com.qualerix.mobile.lib.base.util.Logger;

import e.ad;

import java.io.IOException;

/**
 * Turns the outcome of an asynchronous call into HttpClient failure or success handling for one
 * request and callback.
 */
final class RequestCallback implements e.f_2 {
    final HttpClient outer;
    final HttpCallback callback;
    final RequestCall request;

    RequestCallback(HttpClient outer, RequestCall request, HttpCallback callback) {
        this.outer = outer;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(e.e_2 call, IOException e) {
        // Transport errors carry code "-1" and the exception message.
        final String errorCode = "-1";
        final String errorMsg = e.getMessage();

        outer.notifyFailure(request, errorCode, errorMsg, callback);
    }

    @Override
    public final void onResponse(e.e_2 call, ad response) throws IOException {
        // A cancelled call goes straight to deliverFailure with the status code as the error code,
        // without checking for an adapter.
        if (call.e()) {
            Logger.e("RequestTag[" + request.getTag() + "] - The request has been cancelled.");
            outer.deliverFailure(request,
                    String.valueOf(response.c()),
                    "The request has been cancelled.",
                    callback);
            return;
        }

        // Non-success status: the status code becomes the error code, and the body text becomes
        // the message, or fixed text when the body is absent or empty.
        if (!response.d()) {
            String responseStr;
            if (response.h() != null && !TextUtils.isEmpty(responseStr = response.h().g())) {
            } else {
                responseStr = "The request code error";
            }
            final String errorCode = String.valueOf(response.c());
            final String errorMsg = responseStr;
            outer.notifyFailure(request, errorCode, errorMsg, callback);
            return;
        }

        outer.handleSuccess(request, response, callback);
    }
}
