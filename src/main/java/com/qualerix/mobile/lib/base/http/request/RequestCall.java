/*
 * Wraps one HttpRequest together with the OkHttp Call built from it and hands itself to
 * HttpClient.getInstance() to run. enqueue routes to executeAsync with a callback, while executeAs
 * routes to executeSync for a direct result. The Type argument is stored first, so the client can
 * read it through getType. The accessors read tag, url and flags straight from the wrapped request
 * on each call.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

import okhttp3.Call;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 功能: RequestCall<br></br>
 * 这个对象作为HTTP请求接口，在封装好请求的所有必要参数后发起请求并回调(HttpCallback)
 */

public class RequestCall {

    protected HttpRequest request;
    private Call call;
    /**
     * Response Type for the current run. executeAs and runWithTimeout overwrite it, but the
     * single-argument enqueue keeps any earlier value.
     */
    private Type type;

    public RequestCall(@NonNull HttpRequest request) {
        this.request = request;
        // The Call is built at construction, so request changes made afterwards are not sent until
        // rebuildCall makes a new Call.
        call = HttpClient.getInstance().getClient().newCall(this.request.buildRequest());
    }

    private HttpRequest getRequest() {
        return request;
    }

    public final String getTag() {
        return request.tag;
    }

    public final Type getType() {
        return type;
    }

    private HashMap<String, String> getHeaders() {
        return request.headers;
    }

    private HashMap<String, String> getParams() {
        return request.params;
    }

    public final String getUrl() {
        return request.url;
    }

    public final String getAdapterKey() {
        return request.adapterKey;
    }

    public final boolean isCallbackOnBackground() {
        return request.callbackOnBackground;
    }

    public final boolean isAsync() {
        return request.callbackOnBackground;
    }

    public final boolean isCacheable() {
        return request.cacheable;
    }

    public final HttpRequest getHttpRequest() {
        return request;
    }

    public final Call getCall() {
        return call;
    }

    public final <T> void enqueue(Type type, HttpCallback<T> callback) {
        this.type = type;
        HttpClient.getInstance().executeAsync(this, callback);
    }

    public final <T> void enqueue(HttpCallback<T> callback) {
        HttpClient.getInstance().executeAsync(this, callback);
    }

    private <T> T execute() {
        return executeAs((Type)null);
    }

    private <T> T executeWithTimeout(long timeout, TimeUnit timeUnit) {
        return runWithTimeout(timeout, timeUnit);
    }

    public final <T> T executeAs(Type type) {
        this.type = type;

        return HttpClient.getInstance().executeSync(this);
    }

    /**
     * Runs a RequestCallTask on BackgroundExecutor and waits up to timeout units. On timeout,
     * interruption or an execution failure it logs and returns null, so a null result does not
     * tell failure apart from an empty answer.
     */
    private <T> T runWithTimeout(long timeout, TimeUnit timeUnit) {
        this.type = null;
        FutureTask<T> futureTask = (FutureTask<T>) BackgroundExecutor.getInstance().submit(new RequestCallTask(this));

        T result = null;
        try {
            result = futureTask.get(timeout, timeUnit);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
            Logger.e("This request is timeout.");
        }

        return result;
    }

    private void rebuildCall() {
        call = HttpClient.getInstance().getClient().newCall(request.buildRequest());
    }
}
