/*
 * Base class for turning an OkHttp response body into a typed result T and handing it on.
 * Subclasses supply parsing, conversion, result delivery and the URL keys, query parameters,
 * params and headers. executeSync parses and then converts, returning null when either step throws
 * an IOException. executeAsync parses and then calls deliverResult, either through a
 * ResponseRunnable on BackgroundExecutor or on the current thread, as chosen by
 * RequestCall.isAsync(). Failures go to HttpClient.deliverFailure, and in both paths the body is
 * closed in a finally block once parsing is done.
 */
package com.qualerix.mobile.lib.base.http.core;

import android.net.Uri;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.RequestCall;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public abstract class BaseHttpRequest<T> {

    /**
     * 执行同步请求
     *
     * @param requestCall  HTTP request
     * @param responseBody HTTP response
     */
    public final T executeSync(RequestCall requestCall, ResponseBody responseBody) {
        try {
            T response = parseResponse(requestCall, responseBody);
            // The converted value is returned, not the raw parse; the finally block still closes
            // the body before control leaves.
            return convertResponse(requestCall, response);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (responseBody != null)
                responseBody.close();
        }
        return null;
    }

    /**
     * 解析响应并回调结果
     */
    public final <D> void executeAsync(RequestCall call, ResponseBody responseBody, HttpCallback<D> callback) {
        // Unlike executeSync, this path does not call convertResponse. On an IOException during
        // parsing, the failure is delivered to the callback.
        try {
            T response = parseResponse(call, responseBody);
            // The body is parsed on this thread first, so the queued runnable only needs the
            // parsed value; the body itself is closed in the finally below, possibly before the
            // runnable runs.
            if (call.isAsync()) {
                BackgroundExecutor.getInstance().execute(new ResponseRunnable(this, call, response, callback));
            } else {
                try {
                    deliverResult(call, response, callback);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The failure code is the exception's simple class name, for example
                    // "SocketTimeoutException", and the message is the exception's message.
                    doRequest(call, e.getClass().getSimpleName(), e.getMessage(), callback);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            doRequest(call, e.getClass().getSimpleName(), e.getMessage(), callback);
        } finally {
            // Runs on success, on failure and after the runnable is queued, so every path releases
            // the body exactly once here.
            if (responseBody != null)
                responseBody.close();
        }
    }

    /**
     * 解析请求响应体
     *
     * @param requestCall HTTP request
     * @param response    HTTP response
     */
    public abstract T parseResponse(RequestCall requestCall, ResponseBody response) throws IOException;

    /**
     * 转换请求响应体
     *
     * @param requestCall HTTP request
     * @param response    HTTP response
     */
    public abstract T convertResponse(RequestCall requestCall, T response) throws IOException;

    /**
     * 回调执行结果
     */
    public abstract <D> void deliverResult(RequestCall requestCall, T response, HttpCallback<D> callback) throws IOException;

    public abstract List<String> getUrlKeys();

    public abstract HashMap<String, String> getQueryParams(Uri uri);

    public abstract HashMap<String, String> getParams();

    public abstract HashMap<String, String> getHeaders();

    /**
     * 请求失败
     */
    private static <D> void doRequest(RequestCall requestCall, String errorCode, String errorMessage, HttpCallback<D> callback) {
        HttpClient.getInstance().deliverFailure(requestCall, errorCode, errorMessage, callback);
    }
}
